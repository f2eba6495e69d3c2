/*
 * Decides which links a WebView hands off instead of loading itself. App schemes go to
 * DeepLinkHelper, "intent:" links are launched only when their named package is installed, and
 * Play Store detail links open through ACTION_VIEW. Every other URL falls back to the default
 * WebViewClient handling. Returning true stops the WebView from loading the URL.
 */
package com.ixtefen.gxx.base.webview;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixtefen.gxx.base.util.DeepLinkHelper;

import java.net.URISyntaxException;

public class LinkInterceptWebViewClient extends WebViewClient {
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        com.logging.core.Logger.d("shouldOverrideUrlLoading open new URL: " + url);

        if (url.startsWith("garena://") || url.startsWith("gas://")) {
            // app's own schemes are handled in-app
            DeepLinkHelper.open(view.getContext(), url);
            return true;
        }

        if (url.startsWith("intent:")) {
            String packageName = "";
            if (url.contains("package=") && url.contains(";end")) {
                int start = url.indexOf("package=");
                int end = url.indexOf(";end");
                packageName = url.substring(start + "package=".length(), end);
                com.logging.core.Logger.d("packageName = " + packageName);
            }
            boolean installed = true;
            // getPackageInfo throws NameNotFoundException for a package that is not installed,
            // which clears the flag.
            try {
                view.getContext().getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            } catch (PackageManager.NameNotFoundException e) {
                installed = false;
            }
            // only launch the intent when the target package is installed
            if (installed && !TextUtils.isEmpty(packageName)) {
                try {
                    Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    // The browsable category and the cleared component and selector restrict the
                    // parsed intent to activities that accept browsable links, not a specific
                    // component named in the URL.
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    view.getContext().startActivity(intent);
                } catch (URISyntaxException | ActivityNotFoundException e) {
                    com.logging.core.Logger.error(e);
                }
            }
            // Returns true even when nothing was launched, so the WebView never tries to load an
            // intent: URL as a page.
            return true;
        }
        if (url.startsWith("http://play.google.com/store/apps/details?id=")) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                view.getContext().startActivity(intent);
            } catch (Exception e) {
                // A failed launch is swallowed, and the link is still treated as handled.
                return true;
            }
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }
}
