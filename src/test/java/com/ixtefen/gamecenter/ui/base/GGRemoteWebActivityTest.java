/*
 * Opens GGRemoteWebActivity through CommentFixture, which starts and stops its fixture around each
 * test, and reaches the page's WebView through Robolectric's ShadowWebView. open() stores the
 * activity in browser so the test can use its views, intents and system services afterwards. The
 * tests call the WebViewClient, WebChromeClient and DownloadListener that the activity installed,
 * and send a page event through CommentFixture.pageSays.
 */
package com.ixtefen.gamecenter.ui.base;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.v7.widget.Toolbar;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.ixtefen.gamecenter.R;
import com.ixtefen.gamecenter.app.AppState;
import com.ixtefen.gamecenter.ui.comment.CommentFixture;
import com.ixtefen.gamecenter.ui.comment.GGCommentListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The in-app browser: what it loads, its colours, links, downloads, file chooser and page events. */
@RunWith(RobolectricTestRunner.class)
public class GGRemoteWebActivityTest {
    private GGRemoteWebActivity browser;

    @Before
    public void setUp() throws Exception {
        CommentFixture.start();
    }

    @After
    public void tearDown() throws Exception {
        CommentFixture.stop();
    }

    private ShadowWebView open(String url) {
        browser = CommentFixture.browser(url);
        return shadowOf(CommentFixture.webView(browser));
    }

    @Test
    public void appPagesCarryTheSessionAndOthersLoadAsGiven() {
        // An https app page gets session_key set to the current session key, which replaces the
        // "old" value in the URL.
        assertEquals("https://events.gamecenter.example/page?a=1&session_key=" + AppState.getInstance().getSessionKey(),
                open("https://events.gamecenter.example/page?a=1&session_key=old").getLastLoadedUrl());
        assertEquals("http://news.example/42", open("news.example/42").getLastLoadedUrl());
        // an app page over plain http loads without the session
        assertEquals("http://events.gamecenter.example/page", open("http://events.gamecenter.example/page").getLastLoadedUrl());

        // With an empty session, the https app page loads without any session_key added.
        AppState.getInstance().setSession("", 0, null, null);
        assertEquals("https://events.gamecenter.example/page", open("https://events.gamecenter.example/page").getLastLoadedUrl());
    }

    @Test
    public void colourOfTheBarComesFromTheUrl() {
        open("https://news.example/42?navBarColor=ff0000&navBarTextColor=00ff00");

        Toolbar toolbar = (Toolbar) browser.findViewById(R.id.com_ixtefen_gamecenter_toolbar);
        // navBarColor "ff0000" becomes the opaque colour 0xFFFF0000 on the toolbar background.
        assertEquals(0xFFFF0000, ((ColorDrawable) toolbar.getBackground()).getColor());
    }

    @Test
    public void appLinksGoToTheAppAndOthersStayInThePage() {
        ShadowWebView page = open("https://news.example/42");
        WebView webView = CommentFixture.webView(browser);

        assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(webView, "gas://deeplink?type=forum"));
        Intent link = shadowOf(browser).getNextStartedActivity();
        assertEquals(Uri.parse("gas://deeplink?type=forum"), link.getData());
        assertEquals(browser.getPackageName(), link.getPackage());
        // An ordinary https link returns false, so the WebView loads it in the page.
        assertTrue(!page.getWebViewClient().shouldOverrideUrlLoading(webView, "https://news.example/43"));
    }

    @Test
    public void downloadsGoToTheSystemDownloadManager() {
        open("https://news.example/42");

        // One download start, with an empty content disposition and length 10, must add exactly
        // one request to the shadow DownloadManager.
        shadowOf(CommentFixture.webView(browser)).getDownloadListener()
                .onDownloadStart("https://news.example/patch.zip", "ua", "", "application/zip", 10);

        DownloadManager downloads = (DownloadManager) browser.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
    }

    @Test
    public void fileChooserHandsThePickedFileToThePage() {
        ShadowWebView page = open("https://news.example/42");
        final Uri[][] picked = {null};
        // The chooser parameters argument is null. The picked URI comes back through the callback
        // once the result arrives.
        page.getWebChromeClient().onShowFileChooser(CommentFixture.webView(browser), new ValueCallback<Uri[]>() {
            @Override
            public void onReceiveValue(Uri[] value) {
                picked[0] = value;
            }
        }, null);

        Intent chooser = shadowOf(browser).getNextStartedActivityForResult().intent;
        // Returns RESULT_OK and a content URI to the chooser intent that was started for a result.
        shadowOf(browser).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));

        assertArrayEquals(new Uri[] {Uri.parse("content://media/1")}, picked[0]);
    }

    @Test
    public void pageOpensTheCommentListOfItsObject() throws Exception {
        open("https://news.example/42");

        // A JSON event "enter_comment_list" whose params.url names the object whose comments
        // should open.
        CommentFixture.pageSays(browser, "{\"event\":\"enter_comment_list\",\"params\":{\"url\":\"SG_42_patch\"}}");

        Intent list = shadowOf(browser).getNextStartedActivity();
        assertEquals(GGCommentListActivity.class.getName(), list.getComponent().getClassName());
        // That name is passed on unchanged as "extra_object_id".
        assertEquals("SG_42_patch", list.getStringExtra("extra_object_id"));
    }
}
