/*
 * Converts the dp spacing to pixels once, at construction, so a later change of display density is
 * not picked up. Every item then gets that pixel value on all four sides.
 */
package com.tormero.bestmessi.wallpaperhd;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Gives each item the same spacing, given in dp, on every side.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;

    public SpacingItemDecoration(Context context, float spacingDp) {
        // Pixels are dp times the display density, rounded. For example, 4 dp is 6 px at density
        // 1.5 and 3 px at density 0.75.
        spacing = Math.round(spacingDp * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(spacing, spacing, spacing, spacing);
    }
}
