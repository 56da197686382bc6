/*
 * Callback that receives the position of a clicked item.
 */
package com.tormero.bestmessi.wallpaperhd;

public interface ItemClickListener {
    void onItemClick(int position);
}
