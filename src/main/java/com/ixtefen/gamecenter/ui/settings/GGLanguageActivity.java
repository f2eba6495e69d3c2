/*
 * Shows the language settings screen by installing a LanguageView, given only this activity as its
 * context, after the base content setup has run.
 */
package com.ixtefen.gamecenter.ui.settings;

import android.os.Bundle;

import com.ixtefen.gamecenter.ui.base.BBBaseActionActivity;

public class GGLanguageActivity extends BBBaseActionActivity
{

    public GGLanguageActivity()
    {
    }

    @Override
    public final void onCreateContent(Bundle bundle)
    {
        super.onCreateContent(bundle);
        LanguageView languageview = new LanguageView(this);
        setContentView(languageview);
    }
}
