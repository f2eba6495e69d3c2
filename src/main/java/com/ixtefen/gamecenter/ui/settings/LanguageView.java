/*
 * Offers the languages listed in the language arrays. A choice is stored in AppState under
 * "language", pushed into the locale of both the application's and this view's resources, and the
 * activity is then recreated so every string is reloaded in the new language.
 */
package com.ixtefen.gamecenter.ui.settings;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.ixtefen.gamecenter.app.AppRegistry;
import com.ixtefen.gamecenter.app.AppState;
import com.ixtefen.gamecenter.buddies.LocaleHelper;
import com.ixtefen.gas.R;

/**
 * The language list: the chosen language is kept and applied to the app's resources at once; the
 * screen is made again in it.
 */
final class LanguageView extends ChoiceListView {
    LanguageView(Context context) {
        super(context, R.string.com_ixtefen_gamecenter_label_language, R.array.com_ixtefen_gamecenter_language_names,
                R.array.com_ixtefen_gamecenter_language_codes);
    }

    @Override
    String current() {
        return AppState.getInstance().getLanguage();
    }

    @Override
    void choose(String code) {
        AppState.getInstance().putString("language", code);
        // Both resource sets are updated. Views built from either context pick up the new locale.
        // The code is stored before LocaleHelper.getLocale() is asked for the locale.
        for (Resources resources : new Resources[] {AppRegistry.getContext().getResources(), getResources()}) {
            Configuration configuration = resources.getConfiguration();
            configuration.locale = LocaleHelper.getLocale();
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        getActivity().recreate();
    }
}
