package com.ixtefen.gxx.base.webview;

import android.content.Intent;
import android.webkit.WebView;

import com.ixtefen.gamecenter.Accounts;
import com.ixtefen.gamecenter.Await;
import com.ixtefen.gamecenter.Contacts;
import com.ixtefen.replacement.ReplacementServer;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The slide-in web screen, started with its page and title in the intent's extras. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    private ReplacementServer server;

    @Before
    public void setUp() throws Exception {
        // The server must be running before the screen opens, because the expected URL is built
        // from its address.
        server = Accounts.start();
    }

    @After
    public void tearDown() throws Exception {
        Accounts.stop(server);
    }

    @Test
    public void aPageStartedWithItsAddressLoadsUnderItsTitle() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class);
        intent.putExtra("EXTRA_URL", "help.gamecenter.example/faq");
        intent.putExtra("EXTRA_TITLE", "Help");
        WebViewActivity web = Contacts.open(WebViewActivity.class, intent);
        // A screen that finished right away would mean it rejected its extras.
        assertFalse(web.isFinishing());
        assertEquals("Help", web.getTitle().toString());

        final ShadowWebView page = shadowOf(Contacts.find(web, WebView.class));
        // The test goes on only once the shadow reports a loaded URL, so the URL is read after
        // loading.
        Await.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return page.getLastLoadedUrl() != null;
            }
        });
        assertEquals("http://" + server.address() + "/faq", page.getLastLoadedUrl());
    }
}
