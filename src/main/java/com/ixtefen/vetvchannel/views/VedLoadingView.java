/*
 * Full-size overlay with a centered spinner that starts hidden. Its empty click listener makes it
 * clickable, so while shown it takes taps instead of the views beneath it.
 */
package com.ixtefen.vetvchannel.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

public class VedLoadingView extends RelativeLayout implements View.OnClickListener {
    public VedLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Callers must set it VISIBLE to show the spinner.
        setVisibility(View.GONE);
        ProgressBar progressBar = new ProgressBar(context);

        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        addView(progressBar, layoutParams);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

    }
}
