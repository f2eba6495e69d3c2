/*
 * Shows a vertical list of icon-and-label entries inside a bubble popup and reports which one was
 * tapped. Entries are added through the chainable addItem overloads before the popup builds its
 * content; onCreateContent then turns each entry into a tappable text view tagged with its item. A
 * tap looks the tagged item up to get its position, passes both to the listener if one is set, and
 * then dismisses the popup.
 */
package com.ixtefen.gxx.common.popup;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.ixtefen.gas.R;
import com.ixtefen.gxx.commons.util.Dimens;
import com.ixtefen.gxx.commons.widget.BubbleLayout;
import com.ixtefen.gxx.commons.widget.BubblePopup;
import com.ixtefen.gxx.commons.widget.GGTextView;

import java.util.ArrayList;
import java.util.List;

public class BubbleMenu extends BubblePopup implements View.OnClickListener {

    /**
     * Plain value holder; it does not override equals, so lookups by indexOf compare instances.
     */
    public static class MenuItem2 {

        public final Drawable icon;
        public final String label;

        public MenuItem2(Drawable icon, String label) {
            super();
            this.icon = icon;
            this.label = label;
        }

    }

    public interface OnItemSelectedListener {

        void onItemSelected(int position, MenuItem2 item);
    }

    private final List<MenuItem2> items = new ArrayList<MenuItem2>();
    private OnItemSelectedListener listener;

    public BubbleMenu(Context context) {
        super(context);
    }

    /**
     * An icon resource id of zero or less means no icon; the label resource is resolved at once
     * with the current context.
     */
    public BubbleMenu addItem(int iconRes, int labelRes) {
        final Drawable icon = iconRes <= 0 ? null : getContext().getResources().getDrawable(iconRes);
        final String label = getContext().getString(labelRes);
        return addItem(icon, label);
    }

    public BubbleMenu addItem(Drawable icon, int labelRes) {
        return addItem(icon, getContext().getString(labelRes));
    }

    /**
     * Each call creates a new item, so even identical labels give distinct entries with distinct
     * positions.
     */
    public BubbleMenu addItem(Drawable icon, String label) {
        items.add(new MenuItem2(icon, label));
        return this;
    }

    public BubbleMenu setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void onCreateContent(BubbleLayout container) {
        // At least one item must be added before the popup builds its content, or this throws.
        if (items.isEmpty()) {
            throw new IllegalStateException("no menu item is added");
        }
        // setup bubble menu
        bubble.setTriMargin(Dimens.dpToPx(8));

        // Keeps the existing left padding, sets top and bottom to three spacing units and the
        // right to the edge spacing.
        this.container.setPadding(this.container.getPaddingLeft(), Dimens.UNIT_SPACING * 3,
                Dimens.EDGE_SPACING, Dimens.UNIT_SPACING * 3);

        LinearLayout lv = new LinearLayout(getContext());
        lv.setOrientation(LinearLayout.VERTICAL);

        lv.setMinimumWidth(Dimens.UNIT_SPACING * 10);
        for (MenuItem2 item : items) {
            GGTextView tv = new GGTextView(getContext());
            tv.setTag(item);
            tv.setTextAppearance(getContext(), R.style.Text_Singleline);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setText(item.label);
            // Every row is at least the menu list item height tall, with the item horizontal
            // margin on both sides.
            tv.setMinimumHeight(getContext().getResources().getDimensionPixelSize(
                    R.dimen.com_ixtefen_gamecenter_menu_dialog_list_item_height));
            int padding = getContext().getResources().getDimensionPixelSize(R.dimen.com_ixtefen_gamecenter_item_horizontal_margin);
            tv.setPadding(padding, 0, padding, 0);
            tv.setBackgroundResource(R.drawable.com_ixtefen_gamecenter_item_selector);

            if (item.icon != null) {
                // setCompoundDrawables draws with the drawable's current bounds, so they are set
                // to its intrinsic size first.
                item.icon.setBounds(0, 0, item.icon.getIntrinsicWidth(), item.icon.getIntrinsicHeight());
                tv.setCompoundDrawables(item.icon, null, null, null);
                tv.setCompoundDrawablePadding(Dimens.UNIT_SPACING);
            }

            // All rows share this menu as their click listener; the tag tells them apart.
            tv.setOnClickListener(this);
            lv.addView(tv, LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
        }

        container.addView(lv, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The content is aligned to the right of its parent.
        params.gravity = Gravity.RIGHT;
        container.setLayoutParams(params);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            Object tag = v.getTag();
            if (tag instanceof MenuItem2) {
                // indexOf finds the exact instance, giving its position in add order; for example
                // the third item added yields position 2.
                int position = items.indexOf(tag);
                listener.onItemSelected(position, (MenuItem2) tag);
            }
        }
        // The menu closes on any tap on an item, whether or not a listener is set.
        dismiss();
    }

    @Override
    protected int getType() {
        return 1;
    }

}
