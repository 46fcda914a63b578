package com.velvalia.adapter;

import android.content.ClipData;
import android.content.Context;
import android.graphics.Color;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.torriza.sighthd.R;
import com.lorsatec.utility.ScreenUtil;
import com.velvalia.P2PDev;
import com.velvalia.helper.P2PDevHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter for the device list. A long press starts a drag, and dropping on another row
 * moves the device there and calls sortCameraModelToDb.
 */
public class DevicesListBaseAdapter extends BaseAdapter {

	private Context context;
	private int cellWidth;
	private int cellHeight;
	private LayoutInflater inflater;
	private ListView listView;
	private DevicesListListener listener;
	private List<P2PDev> devices = new ArrayList<>();
	private boolean editable = false;
	private boolean eventVisible = false;
	private int scrollY;

	public DevicesListBaseAdapter(Context context, DevicesListListener listener) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.listener = listener;
	}

	/**
	 * The drag carries its data in the local state, not the clip data, so an empty plain-text clip
	 * is enough.
	 */
	private AdapterView.OnItemLongClickListener itemLongClickListener = (p1, view, position, id) -> {
		P2PDev dev = (P2PDev) p1.getItemAtPosition(position);
		// This captures the list object in use when the drag starts. The drop target compares it
		// with its own list by reference to tell a same-list move from a cross-list move.
		DragState dragState = new DragState(view, dev, devices);
		ClipData dragClipData = ClipData.newPlainText("", "");
		View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
		view.startDrag(dragClipData, shadowBuilder, dragState, 0);
		return true;
	};

	private boolean removeDevice(List<P2PDev> list, P2PDev dev) {
		return list.remove(dev);
	}

	static class DragState {

		View dragView;
		List<P2PDev> dragList;
		P2PDev dragDevice;

		DragState(View v, P2PDev dev, List<P2PDev> l) {
			dragView = v;
			dragDevice = dev;
			dragList = l;
		}

	}

	class DragListener implements View.OnDragListener {

		int position;
		int startY;
		int lastY;
		/**
		 * The pointer must travel this far before auto-scroll starts. For example, a 1920 px
		 * screen gives 38 px.
		 */
		int dragThreshold = ScreenUtil.getInstance().getScreenHeight() / 50;
		boolean dragging = false;

		DragListener(int pos) {
			position = pos;
		}

		@Override
		public boolean onDrag(View view, DragEvent event) {
			switch (event.getAction()) {
				case DragEvent.ACTION_DRAG_ENTERED:
					view.setBackgroundColor(Color.parseColor("#30000000"));

					break;
				case DragEvent.ACTION_DRAG_LOCATION:
					// This converts the pointer to list coordinates by adding the row's top to the
					// pointer's y inside the row.
					int y = Math.round(view.getY()) + Math.round(event.getY());
					if (!dragging && Math.abs(startY - y) > dragThreshold) {
						dragging = true;
						lastY = y;
					}
					if (dragging) {
						// Each move of more than 3 px scrolls 60 px in the direction of travel
						// over 6 ms.
						if (Math.abs(y - lastY) > 3) {
							listView.smoothScrollBy((y > lastY) ? 60 : -60, 6);
							lastY = y;
						}
					}
					break;
				case DragEvent.ACTION_DRAG_EXITED:
					view.setBackgroundColor(context.getResources().getColor(R.color.PrimeBackgroundColor));
					break;
				case DragEvent.ACTION_DRAG_STARTED:
					startY = Math.round(view.getY()) + Math.round(event.getY());
					break;
				case DragEvent.ACTION_DROP:
					DragState dragState = (DragState) event.getLocalState();
					View divView = dragState.dragView;
					P2PDev dragDevice = dragState.dragDevice;
					List<P2PDev> dragList = dragState.dragList;
					ListView oldListView = (ListView) divView.getParent();
					DevicesListBaseAdapter oldListAdapter = (oldListView == null) ? null : (DevicesListBaseAdapter)oldListView.getAdapter();
					ListView itemListView = (ListView) view.getParent();
					DevicesListBaseAdapter itemListAdapter = (DevicesListBaseAdapter) itemListView.getAdapter();
					int currIndex = dragList.indexOf(dragDevice);
					// A drop onto the device's own row in the same list changes nothing.
					if (dragList != devices || currIndex != position) {
						// The device is inserted only if the removal succeeded, so it is never
						// added twice.
						if (removeDevice(dragList, dragDevice)) devices.add(position, dragDevice);
						if (oldListAdapter != null) oldListAdapter.notifyDataSetChanged();
						if (itemListAdapter != null) itemListAdapter.notifyDataSetChanged();
						P2PDevHelper.getInstance(context).sortCameraModelToDb();
					}
				// ACTION_DROP falls through to here, so the drop target's highlight is cleared as
				// well.
				case DragEvent.ACTION_DRAG_ENDED:
					view.setBackgroundColor(context.getResources().getColor(R.color.PrimeBackgroundColor));
				default:
					break;
			}
			// Returning true for every event, ACTION_DRAG_STARTED included, keeps this row
			// receiving the rest of the drag.
			return true;
		}
	}

	/**
	 * Call this only after setListView, since listView is dereferenced here. Rows get drag
	 * listeners only when getView binds them afterwards.
	 */
	public void enabledDragAndDrop() {
		dragEnabled = true;
		listView.setOnItemLongClickListener(itemLongClickListener);
		listView.setOnScrollListener(scrollListener);
	}

	@Override
	public int getCount() {
		return devices.size();
	}

	@Override
	public Object getItem(int position) {
		return devices.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position, so ids change whenever rows are reordered.
		return position;
	}

	private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener(){
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {}
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			scrollY = listView.getScrollY();
		}
	};

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DevicesListViewHolder holder = null;
		if(convertView == null) {
	    convertView = inflater.inflate(R.layout.dev_list, parent, false);
	    holder = DevicesListViewHolder.getInstance(convertView);
		} else 	{
	  	holder = (DevicesListViewHolder)convertView.getTag();
		}
		// A fresh listener is made on each bind because a recycled row may now show a different
		// position.
		if (dragEnabled) convertView.setOnDragListener(new DragListener(position));

		P2PDev p2pDev = (P2PDev) getItem(position);

		holder.setTag(position, p2pDev);
		holder.bindClickListeners(context, listener);
		holder.updateConnectStatus(context, p2pDev);
		holder.bindCameraText(context, p2pDev);
		holder.updateArmStatus(context, p2pDev);
		holder.updateSnapshot(context, cellWidth, cellHeight, p2pDev);
		holder.updateButtonVisibility(context, editable, eventVisible, false, p2pDev);

		return convertView;
	}

	public void setCellArea(int width, int height) {
		cellWidth = width;
		cellHeight = height;
	}

	/**
	 * The list is kept by reference, so drops change the caller's list directly.
	 */
	public void setDevicesList(List<P2PDev> devices) {
		this.devices = devices;
		notifyDataSetChanged();
	}

  public void setEditable(boolean edit) {
    this.editable = edit;
    notifyDataSetChanged();
  }

  public void setEventVisible(boolean eventVisible) {
		this.eventVisible = eventVisible;
		notifyDataSetChanged();
  }

	private boolean dragEnabled;

  /**
   * Setting the list view also attaches this adapter to it.
   */
  public void setListView(ListView listView) {
    this.listView = listView;
    this.listView.setAdapter(this);
  }

}
