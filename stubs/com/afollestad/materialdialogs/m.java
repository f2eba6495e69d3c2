package com.afollestad.materialdialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Stand-in for material-dialogs' {@code MaterialDialog.Builder} under its obfuscated name {@code m}
 * (the app was built against a 0.8-era build). It is the served 0.9.6.0 Builder, and each member
 * hands on to the Builder method named beside it. Button callbacks passed to {@code a(...)} extend
 * {@link MaterialDialog.ButtonCallback}; {@code b(...)} takes the dialog's cancel listener.
 */
public class m extends MaterialDialog.Builder {
    private ListView adapterList;
    private MaterialDialog.ListCallback adapterCallback;

    public m(Context context) {
        super(context);
    }

    /** title */
    public m a(int titleRes) {
        title(titleRes);
        return this;
    }

    /** titleColor */
    public m b(int color) {
        titleColor(color);
        return this;
    }

    /** titleColorRes */
    public m c(int colorRes) {
        titleColorRes(colorRes);
        return this;
    }

    /** iconRes */
    public m d(int iconRes) {
        iconRes(iconRes);
        return this;
    }

    /** content */
    public m e(int contentRes) {
        content(contentRes);
        return this;
    }

    /** content */
    public m b(CharSequence content) {
        content(content);
        return this;
    }

    /** contentColorRes */
    public m f(int colorRes) {
        contentColorRes(colorRes);
        return this;
    }

    /** contentGravity */
    public m a(GravityEnum gravity) {
        contentGravity(gravity);
        return this;
    }

    /** positiveText */
    public m h(int textRes) {
        positiveText(textRes);
        return this;
    }

    /** negativeText */
    public m j(int textRes) {
        negativeText(textRes);
        return this;
    }

    /** cancelable */
    public m a(boolean cancelable) {
        cancelable(cancelable);
        return this;
    }

    /** callback */
    public m a(MaterialDialog.ButtonCallback callback) {
        callback(callback);
        return this;
    }

    /** cancelListener */
    public m b(DialogInterface.OnCancelListener listener) {
        cancelListener(listener);
        return this;
    }

    /** customView */
    public m a(View view, boolean wrapInScrollView) {
        customView(view, wrapInScrollView);
        return this;
    }

    /** items */
    public m a(CharSequence[] items) {
        items(items);
        return this;
    }

    /** itemsCallbackSingleChoice */
    public m a(int selectedIndex, MaterialDialog.ListCallbackSingleChoice callback) {
        itemsCallbackSingleChoice(selectedIndex, callback);
        return this;
    }

    /**
     * adapter(ListAdapter, ListCallback) of the older builds: 0.9.6.0 has no list adapter, so the
     * adapter's rows show in a list as the custom view, and a tap on a row dismisses the dialog
     * (unless autoDismiss is off) and calls the callback with the row's position.
     */
    public m a(ListAdapter adapter, MaterialDialog.ListCallback callback) {
        adapterList = new ListView(getContext());
        adapterList.setAdapter(adapter);
        adapterCallback = callback;
        customView(adapterList, false);
        return this;
    }

    /** build */
    public h b() {
        final h dialog = new h(this);
        if (adapterList != null) {
            adapterList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (autoDismiss) {
                        dialog.dismiss();
                    }
                    if (adapterCallback != null) {
                        adapterCallback.onSelection(dialog, view, position, null);
                    }
                }
            });
        }
        return dialog;
    }

    /** show */
    public h c() {
        h dialog = b();
        dialog.show();
        return dialog;
    }
}
