/*
 * initViews builds the list from the shared country table and listens for taps. A tap sets an OK
 * result carrying region, name and code, then closes the screen.
 */
package com.ixtefen.gamecenter.ui.signup.phonecode;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ixtefen.gamecenter.ui.base.BBBaseActionView;
import com.ixtefen.gas.R;

/**
 * The calling code picker: a tap returns the country with its code to the form.
 */
class PhoneCodeView extends BBBaseActionView implements AdapterView.OnItemClickListener {
    /**
     * Package-visible so PhoneCodeSelectionView can hand it to its activity; null until initViews
     * runs.
     */
    PhoneCodeAdapter adapter;

    PhoneCodeView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.com_ixtefen_gamecenter_listview_common_inset;
    }

    @Override
    public void initViews() {
        super.initViews();
        setCaption(R.string.com_ixtefen_gamecenter_label_country_code);
        // If no load has finished, getPhoneCodes() builds the table here on the calling thread
        // before the list can show.
        adapter = new PhoneCodeAdapter(getContext(), PhoneCodeManager.getInstance().getPhoneCodes());
        ((ListView) contentView).setAdapter(adapter);
        ((ListView) contentView).setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the adapter's current rows, which may be filtered, so the country is
        // read from the adapter rather than from the full table.
        setResult(Activity.RESULT_OK, adapter.getItem(position).toResult());
        finishActivity();
    }
}
