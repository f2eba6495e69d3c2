package com.ixtefen.gamecenter.ui.base;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.lang.ref.WeakReference;

public abstract class BBBaseActivityView extends LinearLayout implements ViewEvents, ViewLifecycle {
    protected WeakReference<Activity> activityRef;
    protected View contentView;

    protected int getLayoutId() {
        return 0;
    }

    public BBBaseActivityView(Context context) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The context must be an Activity or the cast throws; it is held weakly.
        this.activityRef = new WeakReference((Activity) context);
        // Called from the constructor, so subclass fields are not yet set; returning 0 leaves the
        // view empty.
        int layoutId = getLayoutId();
        View contentView = null;
        if (layoutId != 0) {
            contentView = LayoutInflater.from(context).inflate(layoutId, null);
        }
        if (contentView != null) {
            addView(contentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            this.contentView = contentView;
        }
    }

    public LayoutInflater getInflater() {
        return LayoutInflater.from((Context) this.activityRef.get());
    }

    @Override
    public Activity getActivity() {
        return (Activity) this.activityRef.get();
    }
}
