/*
 * Draws a prize wheel and places one child view per prize on it. setGiftSettingInfo stores the
 * prize list, and layoutPrizeItems, or layoutDefaultItems when there is no data, rebuilds the
 * children, using computeItemPosition for their distance from the centre. dispatchDraw paints one
 * coloured sector per prize, then a border and a ring, and lets the children draw on top last.
 * Sectors use the current count from getPrizeCateInfoCount while children reflect the count at the
 * last layout call, so layout must run again after the setting changes.
 */
package com.ixtefen.gamecenter.game.ui.luckydraw;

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
import com.ixtefen.gamecenter.events.bus.EventBus;
import com.ixtefen.gamecenter.events.bus.EventListener;
import com.ixtefen.gamecenter.util.Dimens;

public class GiftWheelView extends FrameLayout {

    /**
     * Fallback sector palette; its length of six is also the placeholder item and sector count
     * when no setting is present, and dispatchDraw indexes it with i % 6.
     */
    private static final int[] sectorColors = { 0xffcbcbcb, 0xffdc4f2e, 0xffffaf51, 0xfffbcf6a,
        0xff9aca3c, 0xff7fcdd6 };

    /**
     * Outer border stroke, also subtracted from radii when sizing the wheel and placing items.
     */
    private static final int arcStrokeWidth = Dimens.lineWidth * 2;

    private static final int circleStrokeWidth = Dimens.lineWidth;

    private GiftSetting giftSettingInfo;

    private Paint sectorPaint;

    private Paint borderPaint;

    private Paint ringPaint;

    Animation animation;

    /**
     * 60dp in pixels; computeItemPosition declares a local with the same name, so there the field
     * is read as this.itemRadius.
     */
    private int itemRadius;

    /**
     * Fixed at construction; dispatchDraw sizes the wheel from getWidth() through a local of the
     * same name instead.
     */
    final int wheelSize;

    final int itemSize;

    /**
     * A single instance, so the unregister in onDetachedFromWindow removes exactly what
     * onAttachedToWindow registered.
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
            // Clearing first keeps repeated calls from stacking children, which isWheelReady
            // relies on when it compares the child count with the prize count.
            removeAllViews();
            // add prize items
            final int cateInfoCount = giftSettingInfo.prizeItems.size();
            // The same step as the drawn sectors, so each prize sits on its own sector.
            final float sectorAngle = 360f / cateInfoCount;
            // Items start at the top (-90 degrees) while drawn sectors start half a step earlier,
            // so each item lands on its sector's middle; with 6 prizes the first sector spans -120
            // to -60 and its item sits at -90.
            float itemAngle = -90;
            Pair<Integer, Integer> itemPositionVector = computeItemPosition(cateInfoCount);
            // With no room (null) no children are added, and isWheelReady then stays false.
            if (itemPositionVector != null) {
                final int sideLen = itemPositionVector.second;
                for (PrizeItem prizeItem : giftSettingInfo.prizeItems) {
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    // Centre gravity puts every child at the wheel's middle; the translation below
                    // moves it out along its angle.
                    params.gravity = Gravity.CENTER;
                    LuckyDrawItemView ic = new LuckyDrawItemView(getContext());
                    ic.setImageUrl(prizeItem.imageUrl);
                    ic.setTitle(prizeItem.title);
                    ic.setId(prizeItem.id);
                    addView(ic, params);

                    // Rotating by 90 + angle turns the item's top outward, and the translation is
                    // the polar point at distance sideLen; at -90 that means rotation 0 and a
                    // shift of sideLen straight up.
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
        // Same placement as layoutPrizeItems, but with six placeholder images, one per palette
        // colour.
        removeAllViews();
        // total amount
        final int cateInfoCount = sectorColors.length;
        final float sectorAngle = 360f / cateInfoCount;
        float itemAngle = -90;
        Pair<Integer, Integer> itemPositionVector = computeItemPosition(cateInfoCount);
        if (itemPositionVector != null) {
            final int sideLen = itemPositionVector.second;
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

    private void initPaints() {
        sectorPaint = new Paint();
        sectorPaint.setAntiAlias(true);
        sectorPaint.setStyle(Style.FILL);

        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Style.STROKE);
        borderPaint.setStrokeWidth(arcStrokeWidth);
        borderPaint.setColor(0xffe1e1e1);

        ringPaint = new Paint();
        ringPaint.setAntiAlias(true);
        ringPaint.setStyle(Style.STROKE);
        ringPaint.setStrokeWidth(circleStrokeWidth);
        ringPaint.setColor(0xffffffff);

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
    private Pair<Integer, Integer> computeItemPosition(int amount) {
        // wheel radius
        int wheelRadius = (ScreenInfo.screenWidth) / 2 - arcStrokeWidth - itemRadius;
        // wheelRadius is half the screen width less the border stroke and the field itemRadius;
        // below zero nothing fits and null is returned.
        if (wheelRadius < 0) {
            return null;
        }
        // Worked case with screen width 1080, field itemRadius 180 and stroke 4: wheelRadius 356
        // and sideLen 358; with 6 items the local radius comes to 178 after truncation and the cap
        // at wheelRadius / 2.
        final int sideLen = wheelRadius / 2 + itemRadius;
        int itemRadius = (int) ((sideLen) * Math.sin(Math.PI / amount));
        if (itemRadius >= wheelRadius / 2) {
            itemRadius = wheelRadius / 2;
        }
        // Continuing the case: 178 * √2 truncates to 251, less 8 gives 243 for the first value,
        // and the second is 178 + 180 - 4 = 354.
        final int distance = (int) (itemRadius * Math.sqrt(2)) - arcStrokeWidth * 2;
        return new Pair<Integer, Integer>(distance, wheelRadius / 2 + this.itemRadius
            - arcStrokeWidth);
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
        // Six when no setting is present; otherwise the prize count, which is 0 for an empty list.
        return giftSettingInfo == null ? sectorColors.length : giftSettingInfo.prizeItems.size();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int wheelSize = getWidth();
        int count = getPrizeCateInfoCount();
        // 半径
        int wheelRadius = (wheelSize - (arcStrokeWidth + circleStrokeWidth) * 2) / 2;
        // The oval is inset by both stroke widths on each side, so the sectors end inside the
        // border and ring; with a width of 600 and an offset of 8 the oval spans 8 to 592.
        final int offset = arcStrokeWidth + circleStrokeWidth;
        final float sectorAngle = 360.0f / count;
        // Starting half a sector before -90 centres the first sector on the top, matching the
        // first item's angle.
        float currentAngle = -sectorAngle / 2 + -90;
        RectF outter = new RectF();
        outter.set(offset, offset, offset + wheelRadius * 2, offset + wheelRadius * 2);
        // draw sectors
        int amount = getPrizeCateInfoCount();
        for (int i = 0; i < amount; i++) {
            // The palette colour is the fallback: with no setting, or when the prize colour is
            // missing or not accepted by Color.parseColor after the added '#', the exception is
            // swallowed and the palette colour stays.
            int targetColor = sectorColors[i % 6];
            try {
                targetColor = Color.parseColor("#" + giftSettingInfo.prizeItems.get(i).color);
            } catch (Exception e) {
                // ignore
            }
            sectorPaint.setColor(targetColor);
            canvas.drawArc(outter, currentAngle, sectorAngle, true, sectorPaint);
            canvas.save();
            currentAngle += sectorAngle;
        }

        final int cx = wheelSize / 2;
        final int cy = wheelSize / 2;
        // draw border arc
        final int borderRadius = wheelSize / 2 - arcStrokeWidth;
        canvas.drawCircle(cx, cy, borderRadius, borderPaint);
        canvas.drawCircle(cx, cy, borderRadius - circleStrokeWidth, ringPaint);
        // Children draw last so the prize views appear over the sectors and rings.
        super.dispatchDraw(canvas);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Listens for the item_click event only while attached.
        EventBus.getInstance().register("item_click", itemClickListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getInstance().unregister("item_click", itemClickListener);
    }
 
}
