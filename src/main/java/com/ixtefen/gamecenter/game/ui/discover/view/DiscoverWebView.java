/*
 * Discover page hosting a page in a touch-aware web view with JavaScript, cookies and a "gabridge"
 * script interface. getContentView builds the TouchWebView during the base constructor, initViews
 * configures it and links it back to this view, and each attach loads the URL or shows a
 * coming-soon or network-error panel. The bridge supplies hit rectangles that hitTest checks, so
 * the page can keep gestures from the enclosing pager. runJavascript sends scripts into the page
 * from any thread, and onDestroy tears the web view down and clears the reference.
 */
package com.ixtefen.gamecenter.game.ui.discover.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.widget.FrameLayout;

import com.ixtefen.gamecenter.game.GameDrawableIds;
import com.ixtefen.gamecenter.game.GameStringIds;
import com.ixtefen.gamecenter.network.NetworkUtils;
import com.ixtefen.gamecenter.thread.UiExecutor;
import com.ixtefen.gamecenter.ui.base.WebEventHub;
import com.ixtefen.gamecenter.ui.base.WebViewController;

import java.util.Iterator;
import java.util.Vector;

public class DiscoverWebView extends DiscoverBaseView
{
    boolean loaded;
    /**
     * Set by getContentView during the base constructor; because it has no initializer, it keeps
     * that value.
     */
    TouchWebView webView;
    JsBridge jsBridge;
    final String url;

    WebViewController webHelper;

    // Runs a script in the web view; calls from other threads are posted to the main thread.
    static void runJavascript(DiscoverWebView view, String script)
    {
        // A null or empty script is ignored.
        if (!TextUtils.isEmpty(script))
        {
            // Scripts without the scheme get it prefixed, because they run through loadUrl; for
            // example, "refresh()" becomes "javascript:refresh()".
            if (!script.startsWith("javascript:"))
            {
                script = "javascript:" + script;
            }
            if (Looper.myLooper() == Looper.getMainLooper())
            {
                view.webView.loadUrl(script);
            }
            else
            {
                UiExecutor.getInstance().execute(new LoadScriptRunnable(view, script));
            }
        }
    }

    public DiscoverWebView(Context context, String url)
    {
        super(context);
        loaded = false;

        WebEventHub webEventHub = new WebEventHub(context);
        // webView is already non-null here, because the base constructor called getContentView.
        webHelper = new WebViewController(context, this.webView, webEventHub);

        this.url = url;
    }

    @Override
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    protected final void initViews()
    {
        super.initViews();
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        webSettings.setUseWideViewPort(true);

        jsBridge = new JsBridge();
        // The owner link lets TouchWebView call hitTest while handling touches.
        webView.owner = this;
        webView.addJavascriptInterface(jsBridge, "gabridge");
        CookieManager.getInstance().setAcceptCookie(true);
        if (android.os.Build.VERSION.SDK_INT >= 21)
        {
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }

        webView.setWebChromeClient(new WebChromeClient());

        webView.setWebViewClient(new PageWebViewClient(this));
    }

    @Override
    protected View getContentView()
    {
        webView = new TouchWebView(getContext());
        // The value 1 is View.LAYER_TYPE_SOFTWARE, so the web view renders in a software layer.
        webView.setLayerType(1, null);
        webView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return webView;
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        loadData();
    }

    // Checks whether a point in page coordinates lies inside one of the areas reported by the page script.
    public final boolean hitTest(int x, int y)
    {
        boolean isHit = false;
        if (x < 0 || y < 0)
        {
            return isHit;
        }
        Vector<Rect> rects = jsBridge.getHitRects();
        if (rects == null || rects.size() == 0)
        {
            return isHit;
        }
        // Touch coordinates arrive already divided by density. The scroll offset is converted the
        // same way and added, so the point is in page coordinates; for example, scrollY 300 px at
        // density 2 gives 150, so a touch at y 40 is tested at 190.
        x = (int) ((float) this.webView.getScrollX() / this.webView.density) + x;
        y = (int) ((float) this.webView.getScrollY() / this.webView.density) + y;
        for (Rect item : rects)
        {
            if (item.contains(x, y))
            {
                isHit = true;
                break;
            }
        }
        return isHit;
    }

    @Override
    protected final void loadData()
    {
        // An empty URL means there is no page: the web view is blanked and hidden, and a
        // coming-soon panel shows without a refresh button.
        if (TextUtils.isEmpty(url))
        {
            webView.loadUrl("about:blank");
            webView.setVisibility(View.GONE);
            tipLayout.setVisibility(View.VISIBLE);
            tipText.setCompoundDrawablesWithIntrinsicBounds(0, GameDrawableIds.com_ixtefen_gamecenter_icon_coming_soon, 0, 0);
            tipText.setText(GameStringIds.com_ixtefen_gamecenter_label_coming_soon);
            refreshButton.setVisibility(View.GONE);
        }
        else if (NetworkUtils.isNetworkAvailable())
        {
            tipLayout.setVisibility(View.GONE);
            if (webView != null)
            {
                webView.setVisibility(View.VISIBLE);
                // webHelper is started before each load.
                webHelper.start();
                webView.loadUrl(url);
            }
        }
        else
        {
            showNetworkError();
        }
    }

    @Override
    protected final void showNetworkError()
    {
        super.showNetworkError();
        if (webView != null)
        {
            webView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onDestroy()
    {
        if (webView != null)
        {
            webHelper.destroy();
            containerLayout.removeView(this.webView);
            webView.removeAllViews();
            webHelper.destroy();
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
