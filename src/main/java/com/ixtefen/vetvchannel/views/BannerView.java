/*
 * Shows HTML banner content in a WebView with a close button, in a small or a full-screen style.
 * Construction inflates the layout, sets up the WebView and applies the small style.
 * setBannerStyle then picks which stored HTML string is loaded and whether the close button shows.
 * Link taps and close taps go to the registered OnBannerButtonClickListener, and a finished page
 * makes the banner visible.
 */
package com.ixtefen.vetvchannel.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixtefen.gamecenter.vetv.IdRes;
import com.ixtefen.gamecenter.vetv.LayoutRes;
import com.ixtefen.vetvchannel.config.ConfigReader;

public class BannerView extends RelativeLayout {
    private static int bannerHeight = 0;

    private WebView webView;
    private ImageView closeButton;
    private OnBannerButtonClickListener listener;

    public BannerView(Context context) {
        super(context);
        initViews();
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BannerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void initViews() {
        // Inflating with this as the root attaches the layout's children directly to the banner.
        View rootView = LayoutInflater.from(getContext()).inflate(LayoutRes.view_banner, this);

        webView = (WebView) rootView.findViewById(IdRes.webView);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setOverScrollMode(OVER_SCROLL_NEVER);

        webView.setWebViewClient(new BannerWebViewClient());
        closeButton = (ImageView) rootView.findViewById(IdRes.btn_close);
        closeButton.setOnClickListener(new BannerCloseClickListener());
        // This must run after both views are found, because it loads HTML into webView and sets
        // closeButton's visibility. A new banner starts small, with no close button.
        setBannerStyle(BannerStyle.Small);
    }

    public void setOnBannerButtonClickListener(OnBannerButtonClickListener listener) {
        this.listener = listener;
    }

    public void setBtnCloseShowOrHide(boolean isShow) {
        closeButton.setVisibility(isShow ? VISIBLE : GONE);
    }

    public void setShowFullScreen(boolean isFullScreen) {
        // Both stored HTML strings are read on every call, though only the chosen one is loaded.
        String strSmall = ConfigReader.getString(getContext(), "PREF_BANNER_SMALL_CONTENT", "");
        String strFullScreen = ConfigReader.getString(getContext(), "PREF_BANNER_FULL_SCREEN_CONTENT", "");
        String data = isFullScreen ? strFullScreen : strSmall;
        // The content is loaded as inline HTML with no base URL, so relative links in it have
        // nothing to resolve against.
        webView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);

    }

    public void setBannerStyle(BannerStyle bannerStyle) {
        if (bannerStyle == BannerStyle.FullScreen) {
            setBtnCloseShowOrHide(true);
            setShowFullScreen(true);
        } else {
            setBtnCloseShowOrHide(false);
            setShowFullScreen(false);
        }
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only a WRAP_CONTENT height is replaced; any other height keeps what RelativeLayout
        // measured.
        if (getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            int width = getMeasuredWidth();
            // Height is 150/1080 of the width, computed once and shared by all banners
            if (bannerHeight == 0) {
                // For example, a 720-pixel width gives 720 * 150 / 1080 = 100, and later banners
                // reuse 100 whatever their own width.
                bannerHeight = (width * 150) / 1080;
            }
            setMeasuredDimension(width, bannerHeight);
        }
    }
    boolean loaded = true;

    private class BannerWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (listener != null) {
                // The listener decides: true stops the WebView from loading the URL, and false
                // lets it load there.
                return listener.onUrlClicked(url);
            }
            // With no listener, every link loads inside the banner.
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // The banner is shown once content has loaded, even if it was hidden before.
            setVisibility(VISIBLE);
            BannerView.this.invalidate();
        }
    }

    private class BannerCloseClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onCloseClicked();
            }
        }
    }
}
