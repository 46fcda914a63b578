package com.util.quick_action;

import android.graphics.drawable.Drawable;

/**
 * One row of a QuickAction menu: the id handed back on a click, a title and an icon.
 */
public class ActionItem {
    final int actionId;
    final String title;
    final Drawable icon;

    public ActionItem(int actionId, String title, Drawable icon) {
        this.actionId = actionId;
        this.title = title;
        this.icon = icon;
    }
}
