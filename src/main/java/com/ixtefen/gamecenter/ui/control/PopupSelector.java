/*
 * Builds a vertical list of TextViews inside a ScrollView and shows it in a focusable PopupWindow
 * that a touch outside dismisses. Clicking an item dismisses the window and then passes the item's
 * id to the listener. Text color and gravity are read when an item is added, so they must be set
 * before addItem. The listener is read at click time, so it may be set at any point.
 */
package com.ixtefen.gamecenter.ui.control;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * A list of choices that pops up under a view; the listener hears the id of the one picked.
 */
public class PopupSelector {
    /** Told of the choice picked. */
    public interface OnItemSelectedListener {
        void onItemSelected(int id);
    }

    private final Context context;
    private final LinearLayout list;
    private final PopupWindow window;
    /**
     * Opaque black until setTextColor is called.
     */
    private int textColor = 0xff000000;
    private int gravity;
    private OnItemSelectedListener listener;

    public PopupSelector(Context context) {
        this.context = context;
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(list);
        window = new PopupWindow(scroll, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setOutsideTouchable(true);
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void addItem(String title, final int id, int backgroundRes, int padding) {
        TextView item = new TextView(context);
        item.setText(title);
        item.setTextColor(textColor);
        item.setGravity(gravity);
        item.setBackgroundResource(backgroundRes);
        item.setPadding(padding, padding, padding, padding);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                window.dismiss();
                // With no listener, a pick only closes the list.
                if (listener != null) {
                    listener.onItemSelected(id);
                }
            }
        });
        list.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /** Pops the list up under the anchor, the offset lower. */
    public void show(View anchor, int offset) {
        // WRAP_CONTENT is negative, so a laid-out anchor's width always wins: a 300 pixel anchor
        // gives a 300 pixel list.
        window.setWidth(Math.max(anchor.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));
        window.showAsDropDown(anchor, 0, offset);
    }

    public boolean isShowing() {
        return window.isShowing();
    }

    /** The choices' views, in the order they were added. */
    public ViewGroup getItems() {
        return list;
    }
}
