/*
 * Screen that lists saved devices in a drag-to-reorder list, with edit and delete buttons on each
 * row. loadDevices fills name pairs keyed by each device's position at load time, and the adapter
 * uses these keys as stable row ids. Dropping a row moves the matching device inside the list
 * P2PDevHelper.getList() returns and marks the result OK. The edit button stores the row in the
 * static editIndex, asks for confirmation, then opens the settings screen with request code 1. On
 * return, the device may reconnect and the names are reloaded.
 */
package com.velvalia.app02hd;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.torriza.sighthd.R;
import com.lorsatec.view.TipsDialog;
import com.velvalia.P2PDev;
import com.velvalia.helper.P2PDevHelper;
import com.woxthebox.draglistview.DragItem;
import com.woxthebox.draglistview.DragItemAdapter;
import com.woxthebox.draglistview.DragListView;

import java.util.ArrayList;
import java.util.List;

public class ActivityDevicesEditor extends Activity {
    private static final String TAG = ActivityDevicesEditor.class.getSimpleName();
    private ItemAdapter adapter;
    /**
     * Each pair is the device's position when loaded and its camera name.
     */
    private ArrayList<Pair<Long, String>> devicePairs = new ArrayList<>();
    private Context context;

    /**
     * Static, so a row's button sets it and openSettings later reads it, shared by every instance
     * of this screen.
     */
    private static int editIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_devices_editor);
        context = this;
        ((TextView) findViewById(R.id.actionBarTitle)).setText(R.string.quad_setting);
        findViewById(R.id.actionBarBtnBack).setOnClickListener(v -> onBackClick(v));
        DragListView mDragListView = (DragListView) findViewById(R.id.drag_list_view);


        loadDevices();
        mDragListView.setDragListListener(dragListener);

        mDragListView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ItemAdapter(devicePairs, R.layout.devices_editor_list_item, R.id.devsEditorImgSort, false);
        mDragListView.setAdapter(adapter, true);
        mDragListView.setCanDragHorizontally(false);
        mDragListView.setCustomDragItem(new EditorDragItem(context, R.layout.devices_editor_list_item));


    }

    private void loadDevices() {
        devicePairs.clear();

        // The keys are load-time positions; for example, three devices get keys 0, 1 and 2.
        for (int i = 0; i < P2PDevHelper.getInstance(context).getDevsCount(); ++i) {
            devicePairs.add(new Pair<>((long) i, P2PDevHelper.getP2PDev(i).getCam_name()));
        }
    }

    private void checkDevice(int index) {

        P2PDev device = P2PDevHelper.getP2PDev(index);
        if (device == null) return;
    }


    DragListView.DragListListener dragListener = new DragListView.DragListListener() {
        @Override
        public void onItemDragStarted(int position) {
        }

        @Override
        public void onItemDragging(int itemPosition, float x, float y) {
        }

        @Override
        public void onItemDragEnded(int fromPosition, int toPosition) {

            Log.d(TAG, "onItemDragEnded, fromPosition=" + fromPosition + " toPosition=" + toPosition);


            // A drop onto the same place changes nothing and leaves the result untouched.
            if (fromPosition == toPosition)
                return;
            try {
                List<P2PDev> mlist = P2PDevHelper.getList();
                for (P2PDev elm : mlist) {
                    Log.v(TAG, "onItemDragEnded, index:" + elm.get_id()
                            + " name:" + elm.getCam_name()
                            + " did:" + elm.getCam_name()
                            + " model:" + elm.getModelName()
                    );
                }

                // The device is removed by object and reinserted at the target; for example,
                // moving 0 to 2 in [A,B,C] gives [B,C,A].
                P2PDev item = mlist.get(fromPosition);
                if (mlist.remove(item)) {
                    mlist.add(toPosition, item);

                    // OK tells the caller that the device order changed.
                    setResult(RESULT_OK);

                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }


                mlist = P2PDevHelper.getList();
                for (P2PDev elm : mlist) {
                    Log.v(TAG, "onItemMoveEnded, index:" + elm.get_id()
                            + " name:" + elm.getCam_name()
                            + " did:" + elm.getCam_name()
                            + " model:" + elm.getModelName()
                    );
                }

            } catch (IndexOutOfBoundsException e) {
                // A position outside the device list lands here; the order is left as it was and
                // only a warning is logged.
                Log.w(TAG, "onItemDragEnded, IndexOutOfBounds swap pos" + fromPosition + "&pos" + toPosition);
            }
        }
    };

    private void openSettings() {
        Intent intent = new Intent(this, ActivitySetting.class);
        // The settings screen opens for editIndex, and request code 1 is matched in
        // onActivityResult.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("P2PDev_index", editIndex);
        startActivityForResult(intent, 1);
    }

    private void onBackClick(View v) {
        finish();
    }

    private void onEditConfirmed(AlertDialog mAlertDialog, View v1) {
        // The dialog is closed before the settings screen starts.
        mAlertDialog.dismiss();
        openSettings();
    }

    private void showEditDialog(int index) {
        P2PDev p2PDev = P2PDevHelper.getP2PDev(index);
        if (p2PDev == null) return;
        // The device name fills the placeholder in the localized confirmation text.
        TipsDialog mDialog = new TipsDialog(context, String.format(this.getText(R.string.tips_edit_device).toString(), p2PDev.getCam_name()));
        AlertDialog mAlertDialog = mDialog.create();
        mDialog.setPositiveClickListener(v -> onEditConfirmed(mAlertDialog, v));

        mDialog.setNegativeClicklistener(v -> mAlertDialog.dismiss());


        mAlertDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            // Reconnection happens only for an OK result with needReconnect set; an open
            // connection is stopped before a new one starts.
            if (resultCode == RESULT_OK) {
                int index = data.getIntExtra("P2PDev_index", -1);
                boolean reconnect = data.getBooleanExtra("needReconnect", false);
                P2PDev mP2PDev = P2PDevHelper.getP2PDev(index);
                if (mP2PDev != null && reconnect) {
                    if (mP2PDev.isConnected()) {
                        mP2PDev.stopConn(false);
                    }
                    mP2PDev.startConn(0);
                }
            }
            // Names are reloaded for any result from the settings screen, so a rename shows even
            // without OK.
            if (adapter != null) {
                loadDevices();
                adapter.setItemList(devicePairs);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Adapter for the drag list. It keeps the layout, the drag-handle view id and the long-press
     * flag, and passes the last two to each view holder.
     */
    protected class ItemAdapter extends DragItemAdapter<Pair<Long, String>, ItemAdapter.ItemViewHolder> {

        private int layoutId;
        private int grabHandleId;

        private boolean dragOnLongPress;

        ItemAdapter(ArrayList<Pair<Long, String>> list, int layoutId, int grabHandleId, boolean dragOnLongPress) {
            super();
            this.layoutId = layoutId;
            this.grabHandleId = grabHandleId;
            this.dragOnLongPress = dragOnLongPress;
            setItemList(list);
        }

        private void onEditClick(View v) {
            // The tag is the position stored in onBindViewHolder, unboxed from Integer.
            int viewTag = (int) v.getTag();
            editIndex = viewTag;
            showEditDialog(viewTag);
        }

        private void onDeleteClick(View v) {
            int index = (int) v.getTag();
            editIndex = index;
            checkDevice(editIndex);
        }

        @Override
        public long getUniqueItemId(int position) {
            // The pair's load-time position serves as the stable row id during drags.
            return mItemList.get(position).first;
        }

        @Override
        @NonNull
        public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
            return new ItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);

            Pair<Long, String> mPair = mItemList.get(position);
            String s = mPair.second;
            holder.nameText.setText(s);

            // The row view carries its pair, while both buttons carry the bound position read by
            // their click handlers.
            holder.itemView.setTag(mItemList.get(position));

            holder.editButton.setTag(position);
            holder.deleteButton.setTag(position);

            holder.editButton.setOnClickListener(v -> onEditClick(v));
            holder.deleteButton.setOnClickListener(v -> onDeleteClick(v));
        }

        class ItemViewHolder extends DragItemAdapter.ViewHolder {
            TextView nameText;
            ImageView editButton;
            ImageView deleteButton;

            ItemViewHolder(View itemView) {
                super(itemView, grabHandleId, dragOnLongPress);
                nameText = itemView.findViewById(R.id.devsEditorTv);
                editButton = (ImageView) itemView.findViewById(R.id.devsEditorImgEdit);
                deleteButton = (ImageView) itemView.findViewById(R.id.devsEditorImgDel);
            }
        }
    }

    /**
     * Floating view shown while dragging: it copies the row's name and paints the editor item
     * background.
     */
    private static class EditorDragItem extends DragItem {

        EditorDragItem(Context context, int layoutId) {
            super(context, layoutId);
        }

        @Override
        public void onBindDragView(View clickedView, View dragView) {
            CharSequence s = ((TextView) clickedView.findViewById(R.id.devsEditorTv)).getText();
            ((TextView) dragView.findViewById(R.id.devsEditorTv)).setText(s);
            View dragLayout = dragView.findViewById(R.id.item_layout);
            dragLayout.setBackgroundColor(dragView.getResources().getColor(R.color.devices_editor_item_background));

        }
    }
}
