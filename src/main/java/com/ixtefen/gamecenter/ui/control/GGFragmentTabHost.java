/*
 * Keeps the tags of tabs added through addFragmentTab in the order they were added, so that a tab
 * index maps to its tag. setCurrentTab can then ask a TabValidator before it changes tab.
 */
package com.ixtefen.gamecenter.ui.control;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.util.AttributeSet;
import android.widget.TabHost;

import java.util.ArrayList;
import java.util.List;

/**
 * The tab host of home: fragment tabs, and a validator that may keep a tab from showing.
 */
public class GGFragmentTabHost extends FragmentTabHost {
    /** Whether the tab of the tag may show now. */
    public interface TabValidator {
        boolean isValid(String tag);
    }

    private TabValidator tabValidator;
    private final List<String> tags = new ArrayList<String>();

    public GGFragmentTabHost(Context context) {
        super(context);
    }

    public GGFragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTabValidator(TabValidator tabValidator) {
        this.tabValidator = tabValidator;
    }

    public void addFragmentTab(TabHost.TabSpec tabSpec, Class<?> fragmentClass, Bundle args) {
        // Tabs must be added through this method for this list to line up with the host's tab
        // indexes.
        tags.add(tabSpec.getTag());
        addTab(tabSpec, fragmentClass, args);
    }

    @Override
    public void setCurrentTab(int index) {
        // The validator is asked only about a move to a different tab that is in range. A refused
        // move returns without changing tab, and with no validator every move goes through.
        if (tabValidator != null && index >= 0 && index < tags.size() && index != getCurrentTab()
                && !tabValidator.isValid(tags.get(index))) {
            return;
        }
        super.setCurrentTab(index);
    }
}
