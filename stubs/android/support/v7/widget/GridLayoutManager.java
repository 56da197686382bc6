// Stand-in for the Android Support Library's GridLayoutManager, which no reachable registry serves:
// it gives the RecyclerView its column count.
package android.support.v7.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {
    public GridLayoutManager(Context context, int spanCount) {
        super(context);
        this.spanCount = spanCount;
    }
}
