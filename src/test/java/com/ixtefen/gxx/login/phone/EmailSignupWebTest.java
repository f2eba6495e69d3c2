/*
 * Robolectric tests for the web sign-up screen and the in-app browser, both run against the
 * replacement server from Accounts. The sign-up test starts the screen for result and checks the
 * URL and header its WebView loads. It then registers an account by posting the form straight to
 * the server, and feeds the redirect it gets to the screen's WebViewClient. Only that redirect
 * finishes the screen with RESULT_OK; other pages stay in the WebView. The browser test checks the
 * title and the loaded page.
 */
package com.ixtefen.gxx.login.phone;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixtefen.gamecenter.Accounts;
import com.ixtefen.gamecenter.Contacts;
import com.ixtefen.gamecenter.network.Endpoint;
import com.ixtefen.gamecenter.network.HttpClient;
import com.ixtefen.gxx.base.webview.BasicWebViewActivity;
import com.ixtefen.replacement.ReplacementServer;

import java.util.Locale;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 5: the web sign-up loads the register page and closes with RESULT_OK on its redirect. */
@RunWith(RobolectricTestRunner.class)
public class EmailSignupWebTest {
    private ReplacementServer server;

    @Before
    public void setUp() throws Exception {
        server = Accounts.start();
        // Fixing the default locale makes the page's locale query parameter predictable, en_US in
        // the expected URL.
        Locale.setDefault(Locale.US);
    }

    @After
    public void tearDown() throws Exception {
        Accounts.stop(server);
    }

    @Test
    public void theRegisterPageMakesTheAccountAndItsRedirectClosesTheScreen() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        EmailSignupWebActivity.start(from, "Sign up", 7);
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        // The request code given to start comes back as the request code of the started
        // activity-for-result.
        assertEquals(7, started.requestCode);
        EmailSignupWebActivity web = Contacts.open(EmailSignupWebActivity.class, started.intent);
        assertEquals("Sign up", web.getSupportActionBar().getTitle());
        WebView page = Contacts.find(web, WebView.class);
        ShadowWebView shadow = shadowOf(page);
        // The page is loaded from the replacement server's address with the path and redirect
        // kept. A header keyed by Endpoint.ORIGINAL_HOST carries the public host that was
        // replaced.
        assertEquals("http://" + server.address() + "/ui/register?locale=en_US&redirect_uri=http%3A%2F%2Fwww.redirect.example",
                shadow.getLastLoadedUrl());
        assertEquals("https://connect.example", shadow.getLastAdditionalHttpHeaders().get(Endpoint.ORIGINAL_HOST));

        FormBody form = new FormBody.Builder().add("email", "web@mail.example").add("username", "web.user").add("password", "Secret12")
                .build();
        // Built from the app's HttpClient so it keeps that client's setup. Redirects are switched
        // off so the 302 and its Location header can be read instead of followed.
        Response posted = HttpClient.getInstance().newBuilder().followRedirects(false).build().newCall(new Request.Builder()
                .url("https://connect.example/ui/register?redirect_uri=http%3A%2F%2Fwww.redirect.example").post(form).build()).execute();
        String redirect = posted.header("Location");
        // The Location header is read before closing, and the status code stays available
        // afterwards.
        posted.close();
        assertEquals(302, posted.code());
        assertNotNull(server.findAccount("web.user"));

        WebViewClient client = shadow.getWebViewClient();
        // A page on the same site that is not the redirect is left to the WebView, and the screen
        // stays open.
        assertFalse(client.shouldOverrideUrlLoading(page, "https://connect.example/legal/terms"));
        assertFalse(web.isFinishing());
        // The redirect from the server is taken over by the client, which finishes the screen with
        // RESULT_OK.
        assertTrue(client.shouldOverrideUrlLoading(page, redirect));
        assertTrue(web.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(web).getResultCode());
    }

    @Test
    public void theInAppBrowserShowsItsTitleAndPage() {
        AppCompatActivity from = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        BasicWebViewActivity.startWithTitle(from, "https://connect.example/legal/terms?region=VN", "Terms");
        BasicWebViewActivity browser = Contacts.open(BasicWebViewActivity.class, shadowOf(from).getNextStartedActivity());
        assertEquals("Terms", browser.getSupportActionBar().getTitle());
        // The public host in the given address is replaced by the replacement server's address,
        // while the path and query stay as given.
        assertEquals("http://" + server.address() + "/legal/terms?region=VN",
                shadowOf(Contacts.find(browser, WebView.class)).getLastLoadedUrl());
    }
}
