// Stand-in for the Android Support Library's LinearLayoutManager, which no reachable registry serves:
// a list is a grid of one column.
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public LinearLayoutManager(Context context) {
        spanCount = 1;
    }
}
