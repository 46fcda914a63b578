package com.velvalia.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torriza.sighthd.R;
import com.velvalia.P2PDev;
import com.velvalia.helper.P2PDevHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * RecyclerView adapter for the device list. It reorders rows through RecycleItemMoveCallback and
 * marks which devices are on screen.
 */
public class DevicesListRecycleAdapter extends RecyclerView.Adapter<DevicesListViewHolder>
  implements RecycleItemMoveCallback.ItemTouchHelperContract {

	private Context context;
	private int cellWidth;
	private int cellHeight;
  private final DevicesListListener listener;
	private List<P2PDev> devices = new ArrayList<>();
	private boolean eventVisible = false;
	private boolean editable = false;
  /**
   * -1 means no single row is in edit mode.
   */
  private int editPosition = -1;
	private int firstVisible;
	private int lastVisible;
	private boolean quidViewIndexVisible = false;

	private boolean isPositionVisible(int pos) {
		return pos >= firstVisible && pos <= lastVisible;
	}

	private void updateVisibleRange(int firstVisibleViewHolder, int firstFullyVisibleViewHolder,
	 int lastVisibleViewHolder, int lastFullyVisibleViewHolder) {
		// Only the partially visible bounds are used. The range is recomputed only when one of
		// them changes.
		if (firstVisible == firstVisibleViewHolder && lastVisible == lastVisibleViewHolder) {
			return;
		}
		firstVisible = firstVisibleViewHolder;
		lastVisible = lastVisibleViewHolder;
		// Every device is updated each time the range changes, not just the ones entering or
		// leaving.
		for (int i = 0; i < devices.size(); i++) {
			boolean visible = isPositionVisible(i);
			devices.get(i).setVisibleOnScreen(visible);
		}
	}

  public DevicesListRecycleAdapter(Context ctx, DevicesListListener listener) {
    this.context = ctx;
    this.listener = listener;
  }

	@Override
	public int getItemCount() {
		return devices.size();
	}

  public boolean isInEditMode(int position) {
    return editable || eventVisible || quidViewIndexVisible || editPosition == position;
  }

	@Override
	public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
		super.onAttachedToRecyclerView(recyclerView);
		// The scroll listener is added only if the list is non-empty and a layout manager is set
		// at attach time. Setting devices later does not add it.
		if (getItemCount() <= 0) return;
		RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
		if (layoutManager == null) return;
		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
			}

			@Override
			public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				if (layoutManager instanceof LinearLayoutManager) {
					LinearLayoutManager ll = (LinearLayoutManager) layoutManager;
					updateVisibleRange(ll.findFirstVisibleItemPosition(), ll.findFirstCompletelyVisibleItemPosition(),
						ll.findLastVisibleItemPosition(), ll.findLastCompletelyVisibleItemPosition());
				} else if (layoutManager instanceof GridLayoutManager) {
					GridLayoutManager gl = (GridLayoutManager) layoutManager;
					updateVisibleRange(gl.findFirstVisibleItemPosition(), gl.findFirstCompletelyVisibleItemPosition(),
						gl.findLastVisibleItemPosition(), gl.findLastCompletelyVisibleItemPosition());
				}
			}
		});
	}

	@Override
	public void onRowClear(DevicesListViewHolder holder) {
		holder.rowView.setBackgroundColor(context.getResources().getColor(R.color.transparent));
	}

	@Override
	public void onRowMoved(int fromPosition, int toPosition) {
		if (fromPosition == toPosition) return;
		// Adjacent swaps shift the rows in between. For example, moving 1 to 3 on [A,B,C,D] gives
		// [A,C,D,B].
		if (fromPosition < toPosition) {
			for (int i = fromPosition; i < toPosition; i++) {
				Collections.swap(devices, i, i + 1);
			}
		} else {
			for (int i = fromPosition; i > toPosition; i--) {
				Collections.swap(devices, i, i - 1);
			}
		}
		notifyItemMoved(fromPosition, toPosition);
		// This runs once for every onRowMoved call.
		P2PDevHelper.getInstance(context).sortCameraModelToDb();
	}

	@Override
	public void onRowSelected(DevicesListViewHolder holder) {
		holder.rowView.setBackgroundColor(Color.GRAY);
	}

	public void refreshItem(int pos) {
		boolean visible = isPositionVisible(pos);
		Log.d("RecycleAdapter", "refreshItem, pos=" + pos + " isVisibleOnScreen=" + visible);
		// The visible range starts at 0..0, so before the first scroll only position 0 gets
		// refreshed.
		if (!visible) return;
		notifyDataSetChanged();
	}

	public void setCellArea(int width, int height) {
		cellWidth = width;
		cellHeight = height;
	}

	public void setDevicesList(List<P2PDev> devices) {
		this.devices = devices;
		notifyDataSetChanged();
	}

  public void setEditable(boolean edit) {
    this.editable = edit;
    notifyDataSetChanged();
  }

  public void setEditable(int position) {
    // Choosing the same position again turns its edit mode off.
    this.editPosition = (editPosition == position) ? -1 : position;
    notifyDataSetChanged();
  }

  public void setEventVisible(boolean eventVisible) {
		this.eventVisible = eventVisible;
		notifyDataSetChanged();
  }

  public void setQuidViewIndexVisible(boolean visible) {
    this.quidViewIndexVisible = visible;
    notifyDataSetChanged();
  }

  @Override
  public void onBindViewHolder(@NonNull DevicesListViewHolder holder, int position) {
    // The device comes from P2PDevHelper by position, not from devices. When it is null, binding
    // is skipped and the holder keeps its previous content.
    P2PDev p2pDev = P2PDevHelper.getP2PDev(position);
		if (p2pDev == null) return;

    holder.setTag(position, p2pDev);
    holder.bindClickListeners(context, listener);
    holder.updateConnectStatus(context, p2pDev);
    holder.bindCameraText(context, p2pDev);
    holder.updateArmStatus(context, p2pDev);
		// A row shows edit controls when global edit mode is on or it is the single selected row.
		holder.updateButtonVisibility(context, editable || editPosition == position, eventVisible, quidViewIndexVisible, p2pDev);
    holder.updateSnapshot(context, cellWidth, cellHeight, p2pDev);
	}

	@NonNull
	@Override
	public DevicesListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		View cellView = inflater.inflate(R.layout.dev_list, parent, false);
		return DevicesListViewHolder.getInstance(cellView);
	}
}
