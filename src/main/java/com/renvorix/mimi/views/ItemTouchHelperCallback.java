/*
 * Supplies the drag and swipe rules for an ItemTouchHelper on a RecyclerView and passes the
 * resulting gestures to an ItemTouchHelperAdapter as adapter positions. Long-press dragging and
 * swiping each stay off unless they are turned on through the three-argument constructor or the
 * setters. The allowed directions depend on the layout manager attached when the touch happens.
 */
package com.renvorix.mimi.views;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private final ItemTouchHelperAdapter mAdapter;
    /**
     * ItemTouchHelper reads this through isLongPressDragEnabled, so a change made with
     * setDragEnable applies from the next gesture on.
     */
    private boolean isCanDrag = false;
    private boolean isCanSwipe = false;

    public ItemTouchHelperCallback(ItemTouchHelperAdapter mAdapter) {
        this.mAdapter = mAdapter;
    }

    public ItemTouchHelperCallback(ItemTouchHelperAdapter mAdapter, boolean isCanDrag, boolean isCanSwipe) {
        this.mAdapter = mAdapter;
        this.isCanDrag = isCanDrag;
        this.isCanSwipe = isCanSwipe;
    }

    public void setDragEnable(boolean enable) {
        isCanDrag = enable;
    }

    public void setSwipeEnable(boolean enable) {
        isCanSwipe = enable;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return isCanDrag;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return isCanSwipe;
    }

    /**
     * get support move ways
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, final RecyclerView.ViewHolder viewHolder) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        int dragFlages = 0;
        int swipeFlages = 0;
        // GridLayoutManager extends LinearLayoutManager, so this check must come first. A grid can
        // drag in all four directions but cannot be swiped, because swipeFlages stays 0.
        if (manager instanceof GridLayoutManager) {
            //drag direction is top,down,left,right
            dragFlages = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            return makeMovementFlags(dragFlages, swipeFlages);
        } else if (manager instanceof LinearLayoutManager) {
            int orientation = ((LinearLayoutManager) manager).getOrientation();
            // Swiping runs across the scroll axis. A horizontal list drags left/right and swipes
            // up/down, and a vertical list does the reverse.
            if (orientation == LinearLayoutManager.HORIZONTAL) {
                dragFlages = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                swipeFlages = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            } else if (orientation == LinearLayoutManager.VERTICAL) {
                dragFlages = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                swipeFlages = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            }
            return makeMovementFlags(dragFlages, swipeFlages);
        }
        // Any other layout manager gets no movement flags, so neither a drag nor a swipe can
        // start.
        return 0;
    }

    /**
     * call when moving item
     */
    @Override
    public boolean onMove(RecyclerView recyclerView,
                          RecyclerView.ViewHolder source,
                          RecyclerView.ViewHolder target) {
        // Returning true tells ItemTouchHelper the move was accepted. The adapter gets the from
        // and to positions and must reorder its data to match.
        mAdapter.onMove(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    /**
     * call when slide item
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
        // The direction argument is ignored, and only the swiped item's position reaches the
        // adapter.
        mAdapter.onSwipe(viewHolder.getAdapterPosition());
    }
}
