package com.ixtefen.gamecenter.ui.recent.item;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtefen.gamecenter.display.DisplayUtils;
import com.ixtefen.gamecenter.ui.control.BBTrimmedTextView;
import com.ixtefen.gamecenter.ui.control.BTEmojiTextView;
import com.ixtefen.gas.R;

/**
 * One row of the recent chat list, with avatar, title, detail, time, unread badge and tag icon.
 */
public class GGRecentChatBuddyItemView extends LinearLayout
{

    private TextView badgeText;
    private ImageView avatarView;
    private BTEmojiTextView detailText;
    private BBTrimmedTextView titleText;
    private TextView timeText;
    private ImageView tagIcon;

    public GGRecentChatBuddyItemView(Context context)
    {
        super(context);
        android.view.ViewGroup viewgroup = this;
        inflate(context, com.ixtefen.gas.R.layout.com_ixtefen_gamecenter_recent_chat_item, viewgroup);

        badgeText = (TextView)findViewById(com.ixtefen.gas.R.id.com_ixtefen_gamecenter_recent_chat_badge_txt);

        avatarView = (ImageView)findViewById(com.ixtefen.gas.R.id.com_ixtefen_gamecenter_user_avatar_icon);

        detailText = (BTEmojiTextView)findViewById(com.ixtefen.gas.R.id.com_ixtefen_gamecenter_recent_chat_detail);

        titleText = (BBTrimmedTextView)findViewById(R.id.com_ixtefen_gamecenter_primary_text);
        timeText = (TextView)findViewById(com.ixtefen.gas.R.id.com_ixtefen_gamecenter_chat_time);
        tagIcon = (ImageView)findViewById(com.ixtefen.gas.R.id.chat_icon);
    }

    public ImageView getAvatarPlaceholder()
    {
        return avatarView;
    }

    /**
     * Only visibility changes: a count of zero or less hides the badge, a positive
     * count shows it as an empty dot.
     */
    public void setBadgeText(int i)
    {
        if (i <= 0)
        {
            i = View.GONE;
        } else
        {
        	i = View.VISIBLE;
        }
        badgeText.setVisibility(i);
        badgeText.setText("");
    }

    public void setTitle(String title)
    {
        titleText.setText(title);
        // Clears any right drawable that a recycled row kept from setTitleWithDrawableRight.
        titleText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    }

    public void setTitleWithDrawableRight(String title, Drawable drawable)
    {
        titleText.setText(title);
        titleText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable,null);
    }

    /**
     * Builds the title with an optional grey 16dp suffix, then ellipsizes only the main part so
     * the suffix stays whole, with its spans.
     */
    public final CharSequence buildStyledTitle(String title, String suffix)
    {
    	float f;
    	SpannableString spannablestring = null;
        SpannableStringBuilder spannablestringbuilder = new SpannableStringBuilder();
        if (TextUtils.isEmpty(suffix))
        {
            // With no suffix there is no reserved width, so the whole title may be ellipsized.
            f = 0.0F;
            spannablestringbuilder.append(title);
        }else
        {
            if (!TextUtils.isEmpty(title))
            	spannablestringbuilder.append(BBTrimmedTextView.withEndEllipsis(title));
            
            DisplayUtils.getInstance();
            android.text.style.AbsoluteSizeSpan absoluteSizeSpan = new android.text.style.AbsoluteSizeSpan((int)DisplayUtils.dpToPx(16));
            android.text.style.StyleSpan stylespan = new android.text.style.StyleSpan(android.graphics.Typeface.NORMAL);
            // 0x8A000000 is black at 0x8A/0xFF, about 54% opacity.
            android.text.style.ForegroundColorSpan foregroundColorSpan = new android.text.style.ForegroundColorSpan(0x8A000000);
		    spannablestring = new SpannableString(suffix);
		    // The spans cover exactly the suffix text.
		    spannablestring.setSpan(absoluteSizeSpan, 0, spannablestring.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		    spannablestring.setSpan(stylespan, 0, spannablestring.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		    spannablestring.setSpan(foregroundColorSpan, 0, spannablestring.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannablestringbuilder.append(spannablestring);
            // The suffix width is measured with the title paint and kept free of ellipsizing.
            f = BBTrimmedTextView.measureTextWidth(spannablestring, titleText.getPaint());
        }
        android.util.Pair pair = new android.util.Pair(spannablestringbuilder, Float.valueOf(f));
        // getMeasuredWidth is 0 before the first layout pass, so calling this earlier measures
        // against no width.
        suffix = BBTrimmedTextView.ellipsizeWithSpan(((Float)pair.second).intValue(), titleText.getMeasuredWidth(), (CharSequence)pair.first, titleText.getPaint());
        // Ellipsizing returns the shortened title and the suffix's text, or empty when all fits.
        if (!TextUtils.isEmpty(suffix))
            return new SpannableStringBuilder(suffix.substring(0, suffix.length() - spannablestring.length())).append(spannablestring);
        return spannablestringbuilder;
    }

    public void setSecondaryText(String text)
    {
        setSecondaryText(text, null, null);
    }

    public void setSecondaryText(String text, Drawable left, Drawable right)
    {
        detailText.setText(text);
        detailText.setCompoundDrawables(left, null, right ,null);
    }

    public void setTagIcon(int i)
    {
        // Resource id 0 clears the image and hides the icon, so rows reused from the
        // list do not keep a stale tag.
        if (i == 0)
        {
            tagIcon.setImageResource(0);
            tagIcon.setVisibility(View.GONE);
        } else
        {
        	tagIcon.setVisibility(View.VISIBLE);
        	tagIcon.setImageResource(i);
        }
    }

    public void setTimestamp(String timestamp)
    {
        timeText.setText(timestamp);
    }
}
