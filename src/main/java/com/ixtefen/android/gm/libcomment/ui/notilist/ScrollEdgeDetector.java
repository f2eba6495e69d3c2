/*
 * Tracks through scroll callbacks whether the list is scrolled away from both ends, in the
 * inMiddle flag, changing it only when the content overflows the viewport.
 */
package com.ixtefen.android.gm.libcomment.ui.notilist;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public class ScrollEdgeDetector extends RecyclerView.OnScrollListener {
    private boolean inMiddle = false;

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        final int firstCompletelyVisiblePos = layoutManager.findFirstCompletelyVisibleItemPosition();
        final int lastCompletelyVisiblePos = layoutManager.findLastCompletelyVisibleItemPosition();
        // Items after the last fully visible one, e.g. 10 items with position 9 fully visible
        // gives 0.
        final int remaining = (layoutManager.getItemCount() - 1) - lastCompletelyVisiblePos;
        final boolean hasRoom = (
                firstCompletelyVisiblePos == 0 && remaining == 0) ? false : true;
        if(hasRoom) {
            // Clears the flag when moving up or not at all reaches a fully visible first item, or
            // moving down reaches a fully visible last item; it is set once items lie hidden
            // beyond both ends.
            if(inMiddle && dy <= 0 && layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                inMiddle = false;
            } else if(inMiddle && dy >= 0 && layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount()-1){
                inMiddle = false;
            } else if(!inMiddle
                && layoutManager.findFirstVisibleItemPosition() > 0
                && layoutManager.findLastVisibleItemPosition() < layoutManager.getItemCount()-1) {
                inMiddle = true;
            }
        }
    }
}
