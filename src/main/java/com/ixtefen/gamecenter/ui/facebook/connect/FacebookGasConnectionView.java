/*
 * Shows the signed-in game user's avatar and name next to a Facebook profile picture and name, and
 * animates a connect or disconnect between the two. initViews inflates the layout and looks up the
 * child views. It then builds a pulse animator, a rotate-and-fade connect set and a delayed
 * fade-out, and hands each a listener that receives this view. updateState fills both sides from
 * the local user record and the session's Facebook token, and resets the widths and every running
 * animation. It then either starts the connect sequence after one second or runs the disconnect
 * shake at once.
 */
package com.ixtefen.gamecenter.ui.facebook.connect;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.login.widget.ProfilePictureView;
import com.ixtefen.gamecenter.app.AppState;
import com.ixtefen.gamecenter.display.DisplayUtils;
import com.ixtefen.gamecenter.game.GameSession;
import com.ixtefen.gamecenter.model.AvatarLoader;
import com.ixtefen.gamecenter.orm.BBDatabaseHelper;
import com.ixtefen.gamecenter.util.Dimens;
import com.ixtefen.gas.R;

public class FacebookGasConnectionView extends RelativeLayout
{
    /**
     * These animations are built once in initViews and reused by updateState, which resets them
     * before each new state.
     */
    AlphaAnimation fadeOutAnimation;
    AnimationSet connectAnimationSet;
    ValueAnimator pulseAnimator;
    private ImageView gasAvatar;
    private ImageView gasTag;
    private TextView gasNameText;
    private ProfilePictureView facebookAvatar;
    private ImageView facebookTag;
    TextView facebookNameText;
    ImageView connectImage;
    ImageView connectedImage;
    View bgLayout;
    View tagLayout;

    public FacebookGasConnectionView(Context context)
    {
        super(context);
        initViews(context);
    }


    public FacebookGasConnectionView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initViews(context);
    }


    public FacebookGasConnectionView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initViews(context);
    }


    /**
     * Called from every constructor. The layout must be inflated before the findViewById lookups,
     * and updateState relies on these views and the animations below being non-null.
     */
    private void initViews(Context context)
    {
        inflate(context, R.layout.com_ixtefen_gamecenter_facebook_connection_view, this);
        gasAvatar = (ImageView) findViewById(R.id.img_avatar_gas);
        facebookAvatar = (ProfilePictureView) findViewById(R.id.img_avatar_facebook);
        gasTag = (ImageView) findViewById(R.id.img_tag_gas);
        facebookTag = (ImageView) findViewById(R.id.img_tag_facebook);
        gasNameText = (TextView) findViewById(R.id.text_name_gas);
        facebookNameText = (TextView) findViewById(R.id.text_name_facebook);
        connectImage = (ImageView) findViewById(R.id.img_connect);
        connectedImage = (ImageView) findViewById(R.id.img_connected);
        bgLayout = findViewById(R.id.layout_bg);
        tagLayout = findViewById(R.id.layout_tag);

        // On a fresh instance this field is always null, so the animation objects are built
        // exactly once per view.
        if (pulseAnimator == null)
        {
            // Sizes for the pulse listener: ten Dimens units wide, and twice 86 dp in pixels high,
            // e.g. 344 px at a density of 2.
            final int layoutWidth = Dimens.unit * 10;
            DisplayUtils.getInstance();
            final int layoutHeight = DisplayUtils.dpToPx(86) * 2;

            // Runs a bare float from 1 down to 0.4 over 300 ms with no target, so it has an effect
            // only through PulseUpdateListener reading each value.
            pulseAnimator = ObjectAnimator.ofFloat(1, 0.4F).setDuration(300);
            pulseAnimator.addUpdateListener(new PulseUpdateListener(this, layoutWidth, layoutHeight));

            // Rotates from 30 degrees back to 0 about the view's own centre (0.5, 0.5), and
            // fillAfter keeps the final pose once the 500 ms end.
            RotateAnimation rotateAnimation = new RotateAnimation(30, 0, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
            rotateAnimation.setDuration(500);
            rotateAnimation.setFillAfter(true);

            AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1f);
            alphaAnimation.setDuration(500);
            alphaAnimation.setFillAfter(true);

            // false lets each child keep its own interpolator. Both children run together for 500
            // ms, and ConnectAnimationListener gets the set's start and end callbacks.
            connectAnimationSet = new AnimationSet(false);
            connectAnimationSet.addAnimation(rotateAnimation);
            connectAnimationSet.addAnimation(alphaAnimation);
            connectAnimationSet.setAnimationListener(new ConnectAnimationListener(this));

            // Waits 3000 ms, then fades from opaque to transparent over 500 ms, so it ends 3.5 s
            // after being started.
            fadeOutAnimation = new AlphaAnimation(1, 0);
            fadeOutAnimation.setDuration(500);
            fadeOutAnimation.setFillAfter(true);
            fadeOutAnimation.setStartOffset(3000);
            fadeOutAnimation.setAnimationListener(new FadeOutListener(this));
        }

    }


    /**
     * Can be called repeatedly. Each call undoes the previous state's animations before starting
     * the new one, and the local avatar and name come from the user row for AppState's user id.
     */
    public final void updateState(ConnectionState state)
    {

        AvatarLoader avatarLoader = BBDatabaseHelper.getInstance().getUserDao().queryById(AppState.getInstance().getUserId());
        avatarLoader.loadUserAvatar(gasAvatar);
        gasNameText.setText(avatarLoader.getNameByConvention());
        final AccessToken accessToken = GameSession.getInstance().getFacebookToken();

        // With a token, the picture is set from the token's user id. An expired token uses the
        // name cached in GameSession, while a live one asks the Graph API for the name field only,
        // and MeRequestCallback gets the reply later.
        if (accessToken != null)
        {
            facebookAvatar.setProfileId(accessToken.getUserId());

            if (accessToken.isExpired())
                facebookNameText.setText(GameSession.getInstance().getFacebookName());
            else
            {
                GraphRequest request = GraphRequest.newMeRequest(accessToken, new MeRequestCallback(this));
                Bundle parameters = new Bundle();
                parameters.putString("fields", "name");
                request.setParameters(parameters);
                request.executeAsync();
            }
        } else
        {
            // Without a token, both Facebook fields are blanked so nothing from an earlier call
            // stays on screen.
            facebookAvatar.setProfileId("");
            facebookNameText.setText("");
        }

        // Widths are set on every call: ten units for the background and thirty for the tag strip,
        // e.g. 300 and 900 px for a 30 px unit.
        ViewGroup.LayoutParams lp = bgLayout.getLayoutParams();
        lp.width = Dimens.unit * 10;
        bgLayout.setLayoutParams(lp);
        lp = tagLayout.getLayoutParams();
        lp.width = Dimens.unit * 30;
        tagLayout.setLayoutParams(lp);

        // Resetting first stops a second call from stacking its animations on top of ones still
        // running from the first. cancel stops the pulse mid-run.
        fadeOutAnimation.reset();
        connectAnimationSet.reset();
        pulseAnimator.cancel();

        gasAvatar.clearAnimation();
        facebookAvatar.clearAnimation();
        gasTag.clearAnimation();
        facebookTag.clearAnimation();
        connectImage.clearAnimation();
        connectedImage.clearAnimation();
        // The connected badge starts hidden in every state.
        connectedImage.setVisibility(GONE);
        switch (state)
        {
            // Connect and reconnect share one path. DelayedConnectRunnable runs one second later
            // through the view's message queue, on the UI thread.
            case CONNECT:
            case RECONNECT:
            {

                postDelayed(new DelayedConnectRunnable(this), 1000L);

                break;
            }
            case DISCONNECT:
            {
                // A fade-in that waits 400 ms, then goes from 0 to 1 over 600 ms. It is handed to
                // ShakeEndListener rather than started here.
                AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1f);
                alphaAnimation.setFillAfter(true);
                alphaAnimation.setStartOffset(400);
                alphaAnimation.setDuration(600);

                // Drives connectImage's alpha through 1, 1.2 and 0.2 over 600 ms, and
                // ShakeUpdateListener gets each frame together with a height of ten units.
                ValueAnimator disconnectAnimator = ObjectAnimator.ofFloat(connectImage, "alpha", 1, 1.2f, 0.2f).setDuration(600);
                final int layoutHeight = Dimens.unit * 10;
                disconnectAnimator.addUpdateListener(new ShakeUpdateListener(this, layoutHeight));
                disconnectAnimator.addListener(new ShakeEndListener(this, alphaAnimation));
                disconnectAnimator.start();
                break;
            }
            // Any other state gets only the reset above.
            default:
                break;
        }

    }

}
