/*
 * Feeds an ExpandableListView from a list of GroupEntity objects, one header row per group and one
 * child row per item. The adapter installs itself as the view's expand and collapse listener, so
 * each group's state field tracks whether it is open, and getGroupView picks the arrow image from
 * that field. Child rows either show a switch that uses the shared click listener and carries the
 * item's channel and state as tags, or hide the switch and show an expand arrow. Rows are recycled
 * through holder objects kept in each view's tag.
 */
package com.velvalia.app02hd;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torriza.sighthd.R;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.List;

public class ExpandableListAdapter extends BaseExpandableListAdapter {
    private List<GroupEntity> groups;
    private Context context;
    private ExpandableListView listView;
    private View.OnClickListener clickListener;

    ExpandableListAdapter(Context context, ExpandableListView listView, List<GroupEntity> groups, View.OnClickListener clickListener) {
        this.context = context;
        this.listView = listView;
        this.clickListener = clickListener;
        setGroups(groups);
    }
    /**
     * Called by the list view with the group position; 1 equals GroupEntity.EXPANDED_STATE, which
     * getGroupView compares against.
     */
    private void markGroupExpanded(int index) {
        groups.get(index).state = 1;
    }

    private void markGroupCollapsed(int index) {
        groups.get(index).state = 0;
    }

    private void registerGroupListeners() {
        listView.setOnGroupExpandListener(this::markGroupExpanded);
        listView.setOnGroupCollapseListener(this::markGroupCollapsed);
    }

    /**
     * Replacing the list registers the listeners again, replacing any earlier ones on the view,
     * and then redraws every row.
     */
    void setGroups(List<GroupEntity> groups) {
        this.groups = groups;
        registerGroupListeners();
        notifyDataSetChanged();
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean arg2, View convertView, ViewGroup parent) {
        ChildViewHolder holder = null;
        // A null convertView means no recycled row is available, so one is inflated and its
        // subviews are looked up once into a ChildViewHolder; recycled rows reuse the holder from
        // their tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_group_item, null);
            holder = new ChildViewHolder();
            LinearLayout layoutView = (LinearLayout) convertView.findViewById(R.id.groupItem);
            holder.icon = (ImageView) convertView.findViewById(R.id.listItemIvIcon);
            holder.title = (TextView) convertView.findViewById(R.id.listItemTvTitle);
            holder.desc = (TextView) convertView.findViewById(R.id.listItemTvDesc);
            holder.switchButton = (SwitchButton) convertView.findViewById(R.id.listItemSwitch);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        GroupEntity.GroupItemEntity item = groups.get(groupPosition).getItem(childPosition);
        Drawable icon = item.icon;
        // INVISIBLE rather than GONE keeps the icon's space, so the text stays aligned with rows
        // that have an icon.
        if(null==icon){
            holder.icon.setVisibility(View.INVISIBLE);
        }else{
            holder.icon.setImageDrawable(icon);
            holder.icon.setVisibility(View.VISIBLE);
        }
        holder.title.setText(item.title);
        holder.desc.setText(item.desc);
        // Only items created with canSet show the switch; its tags carry the item's channel (-1
        // when untagged) and state for the click listener to read.
        if(View.VISIBLE==item.visibility){
            holder.switchButton.setTag(R.id.tag_channel, item.getChannel());
            holder.switchButton.setTag(R.id.tag_item, item.state);
            if(View.VISIBLE!=holder.switchButton.getVisibility()){
                holder.switchButton.setVisibility(View.VISIBLE);
            }
            // A recycled row may still show another item's checked value, so setChecked runs only
            // when the switch disagrees with this item.
            if(holder.switchButton.isChecked() != item.checked){
                Log.d("Adapter", item.title + " Switch enabled=" + holder.switchButton.isChecked() +" set to="+item.checked);
                holder.switchButton.setChecked(item.checked);
            }
            holder.switchButton.setOnClickListener(clickListener);
            convertView.findViewById(R.id.listItemIvExpandArrow).setVisibility(View.GONE);
        }else{
            // For non-switch items the switch's touch and checked-change listeners are cleared,
            // and the expand arrow takes its place.
            holder.switchButton.setVisibility(View.GONE);
            holder.switchButton.setOnTouchListener(null);

            holder.switchButton.setOnCheckedChangeListener(null);
            convertView.findViewById(R.id.listItemIvExpandArrow).setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groups.get(groupPosition).getItems().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public View getGroupView(int groupPosition, boolean arg1, View convertView, ViewGroup arg3) {
        GroupViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_group, null);
            holder = new GroupViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.tag_img);
            holder.title = (TextView) convertView.findViewById(R.id.group_title);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        // The first header gets no top padding and every later header gets 20 pixels, which spaces
        // groups apart without a gap above the first.
        if(groupPosition==0){
            convertView.setPadding(0,0,0,0);
        }else{
            convertView.setPadding(0,20,0,0);
        }
        // Any state other than EXPANDED_STATE gets the second arrow image.
        if (groups.get(groupPosition).state == GroupEntity.EXPANDED_STATE) {
            holder.icon.setImageResource(R.mipmap.btn_arrow01_advance);
        }else{
            holder.icon.setImageResource(R.mipmap.btn_arrow02_advance);
        }
        holder.title.setText(groups.get(groupPosition).getGroupTitle());
        return convertView;
    }

    /**
     * Returns the item title, or an empty string when the child position is out of range.
     */
    @Override
    public String getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getItemTitle(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int arg0, int arg1) {
        return true;
    }

    class GroupViewHolder {
        TextView    title;
        ImageView   icon;
    }

    class ChildViewHolder {
        TextView      title;
        TextView      desc;
        SwitchButton switchButton;
        ImageView     icon;
    }

}
