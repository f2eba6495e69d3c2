/*
 * Screen listing all contacts. It loads the list once on creation through ContactsLoader, feeds
 * each search query through ContactsSearchLoader into the adapter's search results, and turns item
 * clicks into navigation. The adapter, loading indicator and execute helpers come from
 * ContactsBaseActivity, and the overrides here supply this screen's filter and search pipeline.
 * Clicks are routed by the concrete contact type: buddies open a profile, categories open a
 * sub-list, and discussions and clans open a chat session.
 */
package com.ixtefen.gxx.contacts;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.ixtefen.gas.R;
import com.ixtefen.gxx.base.subscriber.SimpleSubscriber;
import com.ixtefen.gxx.chat.GGChatActivity_;
import com.ixtefen.gxx.clan.ClanContact;
import com.ixtefen.gxx.clan.GGClanContactsActivity_;
import com.ixtefen.gxx.commons.Analytics;
import com.ixtefen.gxx.commons.widget.recyclerlist.ClickableItemAdapter;
import com.ixtefen.gxx.contacts.base.BaseContactFilter;
import com.ixtefen.gxx.contacts.base.ContactsBaseActivity;
import com.ixtefen.gxx.contacts.loader.ContactsLoader;
import com.ixtefen.gxx.contacts.loader.ContactsSearchLoader;
import com.ixtefen.gxx.contacts.model.BuddyContact;
import com.ixtefen.gxx.contacts.model.CategoryContact;
import com.ixtefen.gxx.contacts.model.Contact;
import com.ixtefen.gxx.contacts.model.DiscussionContact;
import com.ixtefen.gxx.findbuddy.GGFindBuddyActivity_;
import com.ixtefen.gxx.profile.user.GGUserProfileActivity_;
import com.ixtefen.gxx.protocol.protobuf.GxxData.Constant;
import com.ixtefen.gxx.tag.taglist.GGTagsActivity_;

import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func1;

public class ContactsActivity extends ContactsBaseActivity {

    /**
     * True until the first search subscription is created, so the search-view event is tracked at
     * most once per activity instance.
     */
    private boolean searchLogged = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadContacts();
    }

    protected void loadContacts() {
        // The indicator is hidden in both onNext and onError below, so a finished load or a failed
        // load clears it.
        showLoading(true);
        execute(new ContactsLoader(), new SimpleSubscriber() {
            @Override
            public void onNext(Object o) {
                // The loader emits a raw List, which is cast unchecked to contacts.
                onContactsLoaded((List) o);
            }

            public void onContactsLoaded(List<Contact> contactList) {
                adapter.setContacts(contactList);
                hideLoading();
            }

            @Override
            public void onError(Throwable throwable) {
                // super.onError keeps the default error handling, and hiding afterwards clears the
                // spinner when loading fails.
                super.onError(throwable);
                hideLoading();
            }
        });
    }

    void openFindBuddy() {
        GGFindBuddyActivity_.intentBuilder(this).start();
    }

    @Override
    public void onStart() {
        super.onStart();
        Analytics.track(this, "contacts", "view");
    }

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        setTitle(R.string.com_ixtefen_gamecenter_label_contact);
    }

    @Override
    protected BaseContactFilter createContactFilter() {
        // The filter is built around an ItemClickHandler, so clicks on its items are routed by
        // openItem below.
        return new ContactFilter(new ItemClickHandler());
    }

    @Override
    protected Subscription createSearchSubscription(Observable<CharSequence> query) {
        if (searchLogged) {
            searchLogged = false;
            Analytics.track(this, "all_search", "view");
        }
        // The search loader takes strings, so each query CharSequence is converted first. Each
        // result list it emits replaces the adapter's search results.
        Observable<String> query_ = query.map(new Func1<CharSequence, String>() {
            @Override
            public String call(CharSequence charSequence) {
                return charSequence.toString();
            }
        });
        return executeWithSubscription(new ContactsSearchLoader(query_), new SimpleSubscriber() {
            @Override
            public void onNext(Object o) {
                onSearchResult((List) o);
            }

            public void onSearchResult(List<Contact> contactList) {
                adapter.setSearchResults(contactList);
            }
        }, true);
    }

    /**
     * Routes a clicked contact to a screen by its runtime type. Types not matched below, and
     * category types other than 1 to 3, do nothing.
     */
    private class ItemClickHandler extends ClickableItemAdapter {
        @Override
        public void onItemClick(View anchor, Object item) {
            openItem(anchor, (Contact) item);
        }

        public void openItem(View anchor, Contact item) {
            if (item instanceof BuddyContact) {
                GGUserProfileActivity_
                    .intentBuilder(ContactsActivity.this.context)
                    .userId(item.id)
                    .start();
            } else if (item instanceof CategoryContact) {
                CategoryContact category = (CategoryContact) item;
                // Type 1 opens group contacts, 2 opens tags, and 3 opens clan contacts.
                switch (category.type) {
                    case 1:
                        GGGroupContactsActivity_.builderFor(ContactsActivity.this.context).start();
                        break;
                    case 2:
                        GGTagsActivity_.intentBuilder(ContactsActivity.this.context).start();
                        break;
                    case 3:
                        GGClanContactsActivity_.intentBuilder(ContactsActivity.this.context).start();
                        break;
                }
            } else if (item instanceof DiscussionContact) {
                DiscussionContact discussionContact = (DiscussionContact) item;
                // Opens a discussion chat titled by its name, with the member count as subtitle; 5
                // members gives "(5)". CLEAR_TOP brings an existing chat activity forward by
                // closing the activities above it.
                GGChatActivity_.intentBuilder(ContactsActivity.this.context)
                        .chatTitle(discussionContact.name)
                        .chatSubtitle("(" + discussionContact.memberCount + ")")
                        .sessionType(Constant.MessageSessionType.MESSAGE_SESSION_DISCUSSION)
                        .sessionId(discussionContact.id)
                        .flags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .start();
            } else if (item instanceof ClanContact) {
                ClanContact clanContact = (ClanContact) item;
                // Same as discussions, but with the clan session type and the clan's id.
                GGChatActivity_.intentBuilder(ContactsActivity.this.context)
                        .chatTitle(clanContact.name)
                        .chatSubtitle("(" + clanContact.memberCount + ")")
                        .sessionType(Constant.MessageSessionType.MESSAGE_SESSION_CLAN)
                        .sessionId(clanContact.id)
                        .flags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .start();
            }
        }
    }
}
