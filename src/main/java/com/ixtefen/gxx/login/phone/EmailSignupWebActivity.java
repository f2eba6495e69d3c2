/*
 * Shows the email signup page in a web view and reports success when the page redirects to the
 * redirect address. start puts the current locale into the register URL, passes URL and title as
 * extras and starts the activity for a result. attachWebFragment hands those extras to a
 * RedirectWebFragment in fragment_container, or reuses one already held under the tag. That
 * fragment catches the redirect URL, sets RESULT_OK and finishes the activity.
 */
package com.ixtefen.gxx.login.phone;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.webkit.WebView;

import com.ixtefen.gas.R;
import com.ixtefen.gxx.base.webview.BasicWebViewActivity;
import com.ixtefen.gxx.base.webview.WebViewFragment;
import com.ixtefen.gxx.commons.LocaleUtils;

public class EmailSignupWebActivity extends BasicWebViewActivity {

    public static void start(Activity activity, String title, int reqCode) {
        Intent intent = new Intent(activity, EmailSignupWebActivity.class);
        String locale = LocaleUtils.getCurrentLocale(activity).toString();

        String url = "https://connect.example/ui/register?locale=$loc&redirect_uri=http%3A%2F%2Fwww.redirect.example";
        // Literal, non-regex replace: a locale printing as "en_US" gives "locale=en_US".
        url = url.replace("$loc", locale);

        intent.putExtra("EXTRA_URL", url);
        intent.putExtra("EXTRA_TITLE", title);
        activity.startActivityForResult(intent, reqCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void attachWebFragment() {
        // Finding the tagged fragment first lets an existing one be reused instead of adding a
        // second copy.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("tag_web_fragment");

        // If the layout has no fragment_container, nothing is attached and webFragment is left
        // unchanged.
        if (findViewById(R.id.fragment_container) != null) {
            if (fragment == null) {
                webFragment = new RedirectWebFragment();

                webFragment.setArguments(getIntent().getExtras());

                getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, webFragment, "tag_web_fragment").commit();
            } else if (fragment instanceof WebViewFragment) {
                webFragment = (WebViewFragment) fragment;
            }
        }
    }

    public static class RedirectWebFragment extends WebViewFragment {

        // Closes the page with RESULT_OK once the registration redirects back
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // A prefix match on the http address; returning true stops the web view from loading
            // the redirect page.
            if (url != null && url.startsWith("http://www.redirect.example")) {
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
                return true;
            }

            return super.shouldOverrideUrlLoading(webView, url);
        }
    }

}
