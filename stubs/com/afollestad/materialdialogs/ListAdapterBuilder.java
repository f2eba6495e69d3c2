package com.afollestad.materialdialogs;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Stand-in for the {@code adapter(ListAdapter, ListCallback)} of material-dialogs'
 * {@code MaterialDialog.Builder} in the older builds the app was written against: the served
 * 0.9.6.0 Builder has only a RecyclerView adapter. It is the served Builder with that one call: the
 * adapter's rows show in a list as the custom view, and a tap on a row dismisses the dialog (unless
 * autoDismiss is off) and calls the callback with the row's position.
 */
public class ListAdapterBuilder extends MaterialDialog.Builder {
    private ListView adapterList;
    private MaterialDialog.ListCallback adapterCallback;

    public ListAdapterBuilder(Context context) {
        super(context);
    }

    public ListAdapterBuilder adapter(ListAdapter adapter, MaterialDialog.ListCallback callback) {
        adapterList = new ListView(getContext());
        adapterList.setAdapter(adapter);
        adapterCallback = callback;
        customView(adapterList, false);
        return this;
    }

    @Override
    public MaterialDialog build() {
        final MaterialDialog dialog = super.build();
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
}
