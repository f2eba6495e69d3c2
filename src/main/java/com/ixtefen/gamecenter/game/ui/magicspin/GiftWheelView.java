/*
 * Draws a prize wheel with the same child placement and event wiring as the lucky draw wheel, but
 * dispatchDraw paints translucent sectors, radial divider lines between them, a translucent inner
 * ring and three stacked outer rings. Stroke widths are class-wide float pixel constants computed
 * from dp when the class loads. computeItemPosition works in floats and reserves the thick middle
 * ring instead of the thin outer stroke. A single ringPaint is reused for every ring, so each ring
 * sets its width and colour just before it is drawn.
 */
package com.ixtefen.gamecenter.game.ui.magicspin;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ixtefen.gamecenter.app.ScreenInfo;
import com.ixtefen.gamecenter.display.DisplayUtils;
import com.ixtefen.gamecenter.game.GameAnimIds;
import com.ixtefen.gamecenter.game.GameDrawableIds;
import com.ixtefen.gamecenter.game.model.GiftSetting;
import com.ixtefen.gamecenter.game.model.PrizeItem;
import com.ixtefen.gamecenter.game.ui.luckydraw.LuckyDrawItemView;
import com.ixtefen.gamecenter.events.bus.EventBus;
import com.ixtefen.gamecenter.events.bus.EventListener;
import com.ixtefen.gamecenter.util.Dimens;

public class GiftWheelView extends FrameLayout {

    /**
     * Fallback colours; their count of six also sets the placeholder item and sector count.
     */
    private static final int[] sectorColors = { 0xffcbcbcb, 0xffdc4f2e, 0xffffaf51, 0xfffbcf6a,

    0xff9aca3c, 0xff7fcdd6 };

    private static final float arcStrokeWidth;

    private static final float circleStrokeWidth;

    private static final float dividerWidth;

    static {
        DisplayUtils.getInstance();
        // The outer stroke is 2dp; the middle ring is four times that (8dp) and the divider width
        // 1.5 times it (3dp).
        arcStrokeWidth = DisplayUtils.dpToPxFloat(2);
        circleStrokeWidth = arcStrokeWidth * 4;
        dividerWidth = arcStrokeWidth * 1.5f;
    }

    private GiftSetting giftSettingInfo;

    private Paint sectorPaint;

    private Paint ringPaint;

    private Paint dividerPaint;

    Animation animation;

    /**
     * 60dp in pixels; computeItemPosition shadows it with a float local and reads the field as
     * this.itemRadius.
     */
    private int itemRadius;

    final int wheelSize;

    final int itemSize;

    /**
     * One instance, so onDetachedFromWindow unregisters the listener that onAttachedToWindow
     * registered.
     */
    private EventListener itemClickListener;

    /**
     * ctor
     */
    public GiftWheelView(Context context) {
        super(context);
        DisplayUtils.getInstance();
        itemRadius = DisplayUtils.dpToPx(60);
        wheelSize = Dimens.gridUnit * 18;
        itemSize = Dimens.itemSize;
        itemClickListener = new WheelItemClickListener(this);
        initPaints();
    }

    /**
     * ctor
     */
    public GiftWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        DisplayUtils.getInstance();
        itemRadius = DisplayUtils.dpToPx(60);
        wheelSize = Dimens.gridUnit * 18;
        itemSize = Dimens.itemSize;
        itemClickListener = new WheelItemClickListener(this);
        initPaints();
    }

    /**
     * ctor
     */
    public GiftWheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        DisplayUtils.getInstance();
        itemRadius = DisplayUtils.dpToPx(60);
        wheelSize = Dimens.gridUnit * 18;
        itemSize = Dimens.itemSize;
        itemClickListener = new WheelItemClickListener(this);
        initPaints();
    }

    public void setGiftSettingInfo(GiftSetting giftSettingInfo) {
        this.giftSettingInfo = giftSettingInfo;
    }

    /**
     * layout prize items
     */
    public final void layoutPrizeItems() {
        if (!hasGiftData()) {
            layoutDefaultItems();
        } else {
            // Clears old children so the child count can match the prize count in isWheelReady.
            removeAllViews();
            // add prize items
            final int cateInfoCount = giftSettingInfo.prizeItems.size();
            // The same step as the drawn sectors, so each prize sits on its own sector.
            final float sectorAngle = 360f / cateInfoCount;
            // Items start at the top while sectors start half a step earlier; with 8 prizes (45
            // degrees each) the first sector spans -112.5 to -67.5 and its item sits at -90.
            float itemAngle = -90;
            Pair<Float, Float> itemPositionVector = computeItemPosition(cateInfoCount);
            // With no room (null) no children are added.
            if (itemPositionVector != null) {
                final float sideLen = itemPositionVector.second;
                for (PrizeItem prizeItem : giftSettingInfo.prizeItems) {
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    params.gravity = Gravity.CENTER;
                    LuckyDrawItemView ic = new LuckyDrawItemView(getContext());
                    ic.setImageUrl(prizeItem.imageUrl);
                    ic.setTitle(prizeItem.title);
                    ic.setId(prizeItem.id);
                    addView(ic, params);

                    // A rotation of 90 + angle points the tile outward, and the translation is the
                    // polar point at distance sideLen; at 0 degrees that means rotation 90 and a
                    // shift of sideLen to the right.
                    ic.animate()
                        .rotation(90 + itemAngle)
                        .translationX(sideLen * (float) Math.cos(Math.PI * itemAngle / 180))
                        .translationY(sideLen * (float) Math.sin(Math.PI * itemAngle / 180))
                        .start();
                    itemAngle += sectorAngle;
                }
            }
        }
    }

    /**
     * layout default put items
     */
    public final void layoutDefaultItems() {
        // Placeholder layout: six default images, one per palette entry, spaced 60 degrees apart.
        removeAllViews();
        // total amount
        final int cateInfoCount = sectorColors.length;
        final float sectorAngle = 360f / cateInfoCount;
        float itemAngle = -90;
        Pair<Float, Float> itemPositionVector = computeItemPosition(cateInfoCount);
        if (itemPositionVector != null) {
            final float sideLen = itemPositionVector.second;
            for (int i = 0; i < cateInfoCount; ++i) {
                LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER;
                ImageView ic = new ImageView(getContext());
                ic.setImageResource(GameDrawableIds.com_ixtefen_gamecenter_luckydraw_default);
                addView(ic, params);

                ic.animate()
                    .rotation(90 + itemAngle)
                    .translationX(sideLen * (float) Math.cos(Math.PI * itemAngle / 180))
                    .translationY(sideLen * (float) Math.sin(Math.PI * itemAngle / 180))
                    .start();

                itemAngle += sectorAngle;
            }
        }
    }

    /**
     * set ring color
     * 
     * @param color
     */
    public void setCircleColor(int color) {
        ringPaint.setColor(color);
    }

    private void initPaints() {
        sectorPaint = new Paint();
        sectorPaint.setAntiAlias(true);
        sectorPaint.setStyle(Style.FILL);

        ringPaint = new Paint();
        // Width and colour are set per ring in dispatchDraw.
        ringPaint.setAntiAlias(true);
        ringPaint.setStyle(Style.STROKE);

        dividerPaint = new Paint();
        dividerPaint.setColor(0xff000000);
        dividerPaint.setAntiAlias(true);
        // Solid black paint with the 2dp stroke, used for the radial divider lines.
        dividerPaint.setStyle(Style.FILL_AND_STROKE);
        dividerPaint.setStrokeWidth(arcStrokeWidth);

        animation = AnimationUtils.loadAnimation(getContext(),
            GameAnimIds.com_ixtefen_gamecenter_popup_title_out);

        ViewCompat.setLayerType(this, ViewCompat.LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * compute the gift item placement on the wheel
     * 
     * @return first: item extent, second: distance of the items from the centre; null if there is
     *         no room
     */
    private Pair<Float, Float> computeItemPosition(int amount) {
        // wheel radius
        float wheelRadius = (ScreenInfo.screenWidth) / 2 - circleStrokeWidth - itemRadius;
        // wheelRadius here subtracts the 8dp middle ring rather than the thin stroke; below zero
        // null is returned.
        if (wheelRadius < 0) {
            return null;
        }
        // Worked case at 3 pixels per dp (ring 24, field itemRadius 180) on a 1080 screen:
        // wheelRadius 336 and sideLen 348.
        final float sideLen = wheelRadius / 2 + itemRadius;
        // The product is truncated to int before it is stored as a float; with 6 items (int)(348 *
        // sin 30°) is just under 174, and the cap brings it to 168.
        float itemRadius = (int) ((sideLen) * Math.sin(Math.PI / amount));
        if (itemRadius >= wheelRadius / 2) {
            itemRadius = wheelRadius / 2;
        }
        // Continuing the case: 168 * √2 - 48 ≈ 189.6 for the first value, and 168 + 180 - 24 = 324
        // for the distance from the centre.
        final float distance = (float) (itemRadius * Math.sqrt(2)) - circleStrokeWidth * 2;
        return new Pair<Float, Float>(distance, wheelRadius / 2 + this.itemRadius - circleStrokeWidth);
    }

    /**
     * check whether has gift prizt info
     * 
     * @return true if gift info exist
     */
    private boolean hasGiftData() {
        return giftSettingInfo != null && !giftSettingInfo.prizeItems.isEmpty();
    }

    /**
     * check whether the wheel is ready for spin
     * 
     * @return true if ready
     */
    public final boolean isWheelReady() {
        // Placeholder layouts never count as ready, since hasGiftData is false for them.
        return hasGiftData() && getChildCount() == getPrizeCateInfoCount();
    }

    private int getPrizeCateInfoCount() {
        return giftSettingInfo == null ? sectorColors.length : giftSettingInfo.prizeItems.size();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int wheelSize = getWidth();
        int count = getPrizeCateInfoCount();
        // 半径
        float borderWidth = circleStrokeWidth + arcStrokeWidth + dividerWidth;
        float radius = ((float) wheelSize / 2) - borderWidth;
        final float sectorAngle = 360.0f / count;
        // Half a sector before -90 centres the first sector on the top, matching the first item's
        // angle.
        float currentAngle = -sectorAngle / 2 + -90;
        RectF outter = new RectF();
        outter.set(borderWidth, borderWidth, borderWidth + 2 * radius, borderWidth + 2 * radius);
        // draw sectors
        int amount = getPrizeCateInfoCount();
        for (int i = 0; i < amount; i++) {
            // The palette colour is the fallback whenever the setting is absent or the prize
            // colour fails Color.parseColor after '#' is prepended; the exception is dropped.
            int targetColor = sectorColors[i % 6];
            try {
                targetColor = Color.parseColor("#" + giftSettingInfo.prizeItems.get(i).color);
            } catch (Exception e) {
                // ignore
            }
            sectorPaint.setColor(targetColor);
            // Must follow setColor, which replaces the alpha; 0xcc leaves the sectors about 80%
            // opaque.
            sectorPaint.setAlpha(0xcc);
            canvas.drawArc(outter, currentAngle, sectorAngle, true, sectorPaint);
            currentAngle += sectorAngle;
        }

        // draw inner ring and dividers
        ringPaint.setStrokeWidth(dividerWidth);
        ringPaint.setColor(0x33ffffff);
        // The stroke is one divider width wide and centred half a divider width inside the
        // sectors' outer edge, so it spans from that edge to one divider width inside it.
        canvas.drawCircle(wheelSize / 2.0f, wheelSize / 2.0f, wheelSize / 2.0f - dividerWidth
            * 1.5f - circleStrokeWidth - arcStrokeWidth, ringPaint);
        // Reset to the first sector's start so each line falls on a boundary between two sectors.
        currentAngle = -sectorAngle / 2 + -90;
        for (int i = 0; i < amount; i++) {
            canvas.drawLine(outter.centerX(), outter.centerY(),
                outter.centerX() + (float) (radius * Math.cos(Math.PI * currentAngle / 180)),
                outter.centerY() + (float) (radius * Math.sin(Math.PI * currentAngle / 180)),
                this.dividerPaint);
            currentAngle += sectorAngle;
        }

        canvas.save();
        // draw border arc
        final int cx = wheelSize / 2;
        // Each stroke is centred on its radius, so the three bands fill the 13dp border edge to
        // edge: the outer 2dp from cx - 2dp to cx, the middle 8dp inward from there, and the 3dp
        // band ending exactly at the sector radius.
        final float radiusBig = cx - arcStrokeWidth / 2f;
        ringPaint.setStrokeWidth(arcStrokeWidth);
        ringPaint.setColor(0xff1a1919);
        canvas.drawCircle(cx, cx, radiusBig, ringPaint);

        final float radiusMid = cx - arcStrokeWidth - circleStrokeWidth / 2f;
        ringPaint.setStrokeWidth(circleStrokeWidth);
        ringPaint.setColor(0xff323338);
        canvas.drawCircle(cx, cx, radiusMid, ringPaint);

        final float radiusSmall = cx - arcStrokeWidth - circleStrokeWidth - dividerWidth / 2f;
        ringPaint.setStrokeWidth(dividerWidth);
        ringPaint.setColor(0xff08090c);
        canvas.drawCircle(cx, cx, radiusSmall, ringPaint);
        // Children draw last, above all rings and sectors.
        super.dispatchDraw(canvas);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Subscribed to item_click only while attached.
        EventBus.getInstance().register("item_click", itemClickListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getInstance().unregister("item_click", itemClickListener);
    }

}
