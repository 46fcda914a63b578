/*
 * Sets up drag reordering for the devices list: a long press starts a drag and swiping is off.
 * Each move passes the source and target adapter positions to the adapter's onRowMoved. The
 * adapter also hears when a DevicesListViewHolder is picked up (onRowSelected) and released
 * (onRowClear).
 */
package com.velvalia.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class RecycleItemMoveCallback extends ItemTouchHelper.Callback {

    private final DevicesListRecycleAdapter adapter;
    /**
     * When true, rows can be dragged in all four directions; otherwise only up and down.
     */
    private final boolean fullDragEnabled;

    public RecycleItemMoveCallback(DevicesListRecycleAdapter adapter, boolean enableFullDrag) {
        this.adapter = adapter;
        this.fullDragEnabled = enableFullDrag;
    }

    //defines the enabled move directions in each state (idle, swiping, dragging).
    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView,
                                @NonNull RecyclerView.ViewHolder viewHolder) {
        // The swipe flags are 0, matching isItemViewSwipeEnabled returning false.
        return makeMovementFlags(fullDragEnabled ? (ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) :
                (ItemTouchHelper.UP | ItemTouchHelper.DOWN),
                0);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView,
                          @NonNull RecyclerView.ViewHolder source,
                          @NonNull RecyclerView.ViewHolder target) {
        // Returning true tells ItemTouchHelper the move was accepted. The list order changes only
        // as far as onRowMoved updates the adapter.
        adapter.onRowMoved(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder,
                         int direction) {

    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Only non-idle states notify selection. The return to idle is reported through clearView
        // instead.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            if (viewHolder instanceof DevicesListViewHolder) {
                DevicesListViewHolder myViewHolder = (DevicesListViewHolder) viewHolder;
                adapter.onRowSelected(myViewHolder);

            }
        }

        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);

        if (viewHolder instanceof DevicesListViewHolder) {
            DevicesListViewHolder myViewHolder = (DevicesListViewHolder) viewHolder;
            adapter.onRowClear(myViewHolder);
        }

    }

    /**
     * Three callbacks for following a drag: one per move, plus one when a row is picked up and one
     * when it is released.
     */
    public interface ItemTouchHelperContract {
        void onRowMoved(int fromPosition, int toPosition);

        void onRowSelected(DevicesListViewHolder myViewHolder);

        void onRowClear(DevicesListViewHolder myViewHolder);
    }
}
