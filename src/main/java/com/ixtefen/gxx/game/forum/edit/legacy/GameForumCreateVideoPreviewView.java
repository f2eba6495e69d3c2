/*
 * Framed video preview for the thread composer. It plays one video url, stops on pause and resumes
 * from the saved playback position, and asks a listener to delete the video when its delete icon
 * is tapped. The position field is the state shared by setVideo, pauseVideo, resumeVideo and the
 * Bundle save and restore methods.
 */
package com.ixtefen.gxx.game.forum.edit.legacy;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ixtefen.gas.R;
import com.ixtefen.gxx.commons.util.Dimens;
import com.ixtefen.gxx.game.forum.edit.SimpleVideoView;

public class GameForumCreateVideoPreviewView extends FrameLayout implements View.OnClickListener {
	private String videoUrl;
	private SimpleVideoView videoView;
	private int position;

	private OnInteractListener listener;

	public interface OnInteractListener {
		void onVideoDeleteRequested(String videoUrl);
	}


	public GameForumCreateVideoPreviewView(Context context) {
		super(context);
		initView();
	}

	public GameForumCreateVideoPreviewView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public GameForumCreateVideoPreviewView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}


	public void setOnInteractListener(OnInteractListener listener) {
		this.listener = listener;
	}

	/**
	 * A new url always restarts playback from 0; an empty or null url stops playback instead.
	 */
	public void setVideo(String videoUrl) {
		position = 0;
		this.videoUrl = videoUrl;
		if (TextUtils.isEmpty(this.videoUrl)) {
			videoView.stop();
		} else {
			videoView.play(this.videoUrl, 0);
		}
	}







	/**
	 * Every constructor runs this, so videoView and the delete listener exist before any other
	 * method uses them.
	 */
	private void initView() {
		inflate(getContext(), R.layout.com_ixtefen_gamecenter_view_forum_create_thread_video_preview, this);
		setBackgroundResource(R.drawable.gm_libcomment_bg_blue_stroke);
		setMinimumHeight(Dimens.dpToPx(200));

		videoView=(SimpleVideoView)findViewById(R.id.video_view);

		ImageView imgDelete = (ImageView) findViewById(R.id.iv_btn_delete);
		imgDelete.setOnClickListener(this);
	}

	public void pauseVideo() {
		position = videoView.getCurrentPosition();
		videoView.stop();
	}

	public void resumeVideo() {
		if (!TextUtils.isEmpty(videoUrl)) {
			videoView.play(videoUrl, position);
		}
	}

	public void saveState(Bundle outState) {
		outState.putInt("pos", position);
	}

	/**
	 * Only updates position. It takes effect on the next resumeVideo, and a later setVideo resets
	 * it to 0.
	 */
	public void restoreState(Bundle savedBundle) {
		if (savedBundle != null) {
			position = savedBundle.getInt("pos");
		}
	}

	@Override
	public void onClick(View view) {
		// Playback stops but videoUrl is kept, so resumeVideo would play it again until setVideo
		// is given an empty url.
		videoView.stop();
		if (listener != null) {
			listener.onVideoDeleteRequested(videoUrl);
		}
	}

}
