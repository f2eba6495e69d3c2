/*
 * Contact filter that matches on a case-insensitive substring of the contact's name.
 */
package com.ixtefen.gxx.contacts;

import android.text.TextUtils;

import com.ixtefen.gxx.commons.widget.recyclerlist.ClickableItemAdapter;
import com.ixtefen.gxx.contacts.base.BaseContactFilter;
import com.ixtefen.gxx.contacts.model.Contact;

public class ContactFilter extends BaseContactFilter {

    public ContactFilter(ClickableItemAdapter<Contact> adapter) {
        super(adapter);
    }

    @Override
    protected boolean matches(Contact contact, String constraint) {
        // An empty constraint or a contact with a null name never matches; "ann" matches "Banner".
        return !TextUtils.isEmpty(constraint) && contact.name != null && contact.name.toLowerCase().contains(constraint.toLowerCase());
    }
}
