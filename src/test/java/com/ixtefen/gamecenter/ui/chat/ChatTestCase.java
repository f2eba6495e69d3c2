/*
 * Every chat test gets a fresh ChatTests before it runs, and it is closed afterwards so nothing
 * carries into the next test.
 */
package com.ixtefen.gamecenter.ui.chat;

import org.junit.After;
import org.junit.Before;

/** A chat test: the chats' setting is made before each test and taken down after it. */
public abstract class ChatTestCase {
    protected ChatTests chats;

    @Before
    public final void setUpChats() throws Exception {
        chats = new ChatTests();
    }

    @After
    public final void tearDownChats() throws Exception {
        chats.close();
    }
}
