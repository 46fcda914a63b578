/*
 * Holds one titled group of list rows: the GroupItemEntity items plus a group state that the
 * adapter sets to 1 or 0 on expand and collapse. Items are built from resource ids by the add
 * helpers, which resolve the icon and strings with the stored context and append the result. Each
 * item's state is a caller-chosen code that getItemIndex reads and removeItemsByState filters on.
 */
package com.velvalia.app02hd;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class GroupEntity {
    private List<GroupItemEntity> items;
    private String groupTitle;
    static final int EXPANDED_STATE = 1;
    int state = 0;
    private Context context;

    /**
     * An inner, non-static class, so every item holds a reference to its enclosing group.
     */
    public class GroupItemEntity {
        public Drawable icon;
        public String title = "";
        public String desc = "";
        int state = 0;
        int visibility = View.GONE;
        boolean checked = false;
        Object tag = null;
        /**
         * The channel is whatever setTag stored, or -1 when setTag was never called.
         */
        public int getChannel(){
            if(tag == null){
                return -1;
            }
            return (int)tag;
        }

        /**
         * Returns this so the call can be chained onto the add helper that created the item.
         */
        public GroupItemEntity setTag(int channel){
            tag = channel;
            return this;
        }
    }
    private GroupItemEntity createItem(int state, Drawable icon, String title, String desc, boolean canSet){
        GroupItemEntity item = new GroupItemEntity();
        item.state = state;
        item.icon = icon;
        item.title = title;
        item.desc = desc;
        // canSet decides whether the adapter shows the item's switch: VISIBLE shows it, GONE hides
        // it.
        item.visibility = canSet ? View.VISIBLE : View.GONE;
        return item;
    }
    /**
     * An id of 0 or less means no resource: loadIcon then gives a null icon, which the adapter
     * hides, and loadString gives an empty string.
     */
    private Drawable loadIcon(int icon_resId){
        return (icon_resId>0) ? ContextCompat.getDrawable(context, icon_resId) : null;
    }

    private String loadString(int title_resId){
        return (title_resId>0) ? context.getString(title_resId) : "";
    }

    GroupEntity(Context context, int groupTitle_resId){
        init(context, context.getString(groupTitle_resId));
    }

    GroupEntity(Context context, String groupTitle){
        init(context, groupTitle);
    }

    private void init(Context context, String groupTitle){
        this.context = context;
        items = new ArrayList<>();
        this.groupTitle = groupTitle;
    }

    /**
     * Skips an item already in the list; GroupItemEntity does not override equals, so this
     * compares references.
     */
    void addItem(GroupItemEntity item){
        if(!items.contains(item)){
            items.add(item);
        }
    }

    GroupItemEntity addPlainItem(int state, int icon_resId, int title_resId){
        return addItemResFull(state, icon_resId, title_resId, 0, false);
    }

    GroupItemEntity addPlainItemWithDescRes(int state, int icon_resId, int title_resId, int desc_resId){
        return addItemResFull(state, icon_resId, title_resId, desc_resId, false);
    }

    GroupItemEntity addSwitchItem(int state, int icon_resId, int title_resId){
        return addItemResFull(state, icon_resId, title_resId, 0, true);
    }

    GroupItemEntity addItemWithDesc(int state, int icon_resId, int title_resId, String desc){
        return createAndAddItem(state, icon_resId, title_resId, desc, false);
    }

    GroupItemEntity addItemResFull(int state, int icon_resId, int title_resId, int desc_resId, boolean canSet){
        return createAndAddItem(state, icon_resId, title_resId, loadString(desc_resId), canSet);
    }

    GroupItemEntity createAndAddItem(int state, int icon_resId, int title_resId, String desc, boolean canSet){
        GroupItemEntity entity = createItem(state, loadIcon(icon_resId), loadString(title_resId), desc, canSet);
        items.add(entity);
        return entity;
    }
    public GroupItemEntity getItem(int channel){
        if (channel < 0 || channel >= items.size()){
            return null;
        }
        return items.get(channel);
    }

    public int getItemIndex(int channel){
        // Returns the state code of the item at that position, or 0 when the position is out of
        // range.
        return getItem(channel) == null ? 0 : getItem(channel).state;
    }

    List<GroupItemEntity> getItems(){
        return items;
    }

    String getGroupTitle(){
        return this.groupTitle;
    }

    String getItemTitle(int childPosition){
        return (getItem(childPosition) == null) ? "" :getItem(childPosition).title;
    }

    void removeItemsByState(int state){
        // After a removal the index steps back so the element that shifted into slot i is checked
        // too; states [2, 2, 5] filtered by 2 leave [5].
        for(int i = 0 ; i < items.size();i++){
            if(items.get(i).state == state){
                items.remove(i--);
            }
        }
    }
}
