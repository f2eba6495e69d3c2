/*
 * Drives the shared UI widgets through real Android views under Robolectric: a staggered grid's
 * load-more calls, taps on list items, divider spacing, circle crop keys and sizes, a width cap, a
 * shape mask, images that load after the call, a paste preview and span-based text trimming. Every
 * test builds its views in the activity made in setUp, which runs only after AppRegistry.init. The
 * cells adapter gives rows of a fixed 40 pixels, and the layout helper forces an exact size, so
 * child positions can be asserted in pixels. Image tests poll with Await.until because the
 * drawable only arrives some time after the call that asks for it.
 */
package com.ixtefen.gamecenter.ui.control;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtefen.gamecenter.Await;
import com.ixtefen.gamecenter.R;
import com.ixtefen.gamecenter.TestImages;
import com.ixtefen.gamecenter.app.AppRegistry;
import com.ixtefen.gamecenter.buddies.StorageManager;
import com.ixtefen.gamecenter.image.BBLocalImageView;
import com.ixtefen.gamecenter.ui.chat.message.ImageMessage;
import com.ixtefen.gamecenter.ui.chat.message.MessageGroup;
import com.ixtefen.gamecenter.ui.chat.message.TextMessage;
import com.ixtefen.gamecenter.ui.chat.session.SessionMessage;
import com.ixtefen.gamecenter.ui.control.emoticon.StickerItem;
import com.ixtefen.gamecenter.ui.control.recyclerview.DividerItemDecoration;
import com.ixtefen.gamecenter.ui.control.recyclerview.RecyclerItemClickListener;
import com.ixtefen.gamecenter.ui.control.recyclerview.RecyclerStaggeredGridView;
import com.ixtefen.gamecenter.ui.gallery.BBGalleryImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shared widgets, the way their callers use them. */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    /**
     * Rebuilt before each test, so no view or state carries over from one test to the next.
     */
    private Activity activity;

    @Before
    public void setUp() {
        // The registry is set up with the test application before the activity is built, so every
        // view created afterwards runs with it in place.
        AppRegistry.init(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * EXACTLY specs make the view exactly width by height whatever it asks for, and layout places
     * it at the origin. Calling this again after requestLayout runs a fresh pass over the new
     * adapter or state.
     */
    private static void layout(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    /**
     * Each of the count cells is a plain full-width View of height 40, and binding does nothing,
     * so only positions and sizes matter. For example, three cells in a 400-pixel list sit at 0,
     * 40 and 80 before any decoration is added.
     */
    private static RecyclerView.Adapter<RecyclerView.ViewHolder> cells(final int count) {
        return new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                View cell = new View(parent.getContext());
                // The divider and tap tests compute their expected pixels from this 40-pixel
                // height.
                cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 40));
                return new RecyclerView.ViewHolder(cell) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return count;
            }
        };
    }

    @Test
    public void staggeredGridTakesItsColumnsAndOrientationAndAsksForMoreAtTheEnd() {
        // Checks only that the span count and orientation given to the constructor reach the
        // StaggeredGridLayoutManager.
        RecyclerStaggeredGridView grid = new RecyclerStaggeredGridView(activity, 3, StaggeredGridLayoutManager.HORIZONTAL);
        StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) grid.getLayoutManager();
        assertEquals(3, manager.getSpanCount());
        assertEquals(StaggeredGridLayoutManager.HORIZONTAL, manager.getOrientation());

        // A one-element array, because the lambda cannot assign to a captured local but can change
        // an array slot.
        final int[] asked = {0};
        RecyclerStaggeredGridView list = new RecyclerStaggeredGridView(activity, 2, StaggeredGridLayoutManager.VERTICAL);
        list.setAdapter(cells(4));
        list.setLoadMoreListener(() -> asked[0]++);
        // Four 40-pixel cells in two columns fill only 80 of the 400 pixels, so the end of the
        // list is in view. After this pass, the invalidation and the second pass, the listener has
        // been called exactly once.
        layout(list, 400, 400);
        list.requestLayout();
        layout(list, 400, 400);
        assertEquals(1, asked[0]);
        // With a total of 6 and all 6 cells present, a further layout makes no new request, so the
        // count stays at 1.
        list.setTotalCount(6);
        list.setAdapter(cells(6));
        layout(list, 400, 400);
        assertEquals(1, asked[0]);
        // With the total set to -1 and a seventh cell added, the next layout asks once more,
        // taking the count to 2.
        list.setTotalCount(-1);
        list.setAdapter(cells(7));
        layout(list, 400, 400);
        assertEquals(2, asked[0]);
    }

    @Test
    public void tappedItemIsReportedWithItsPosition() {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(cells(3));
        final List<Integer> clicked = new ArrayList<Integer>();
        list.addOnItemTouchListener(new RecyclerItemClickListener(activity, (view, position) -> clicked.add(position)));
        layout(list, 400, 400);

        // The down and up events share one spot and come 10 ms apart, so together they form a tap.
        // y = 50 falls in the second 40-pixel row (40 to 80), so the reported position is 1.
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 50, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, 10, 50, 0));
        assertEquals("[1]", clicked.toString());
    }

    @Test
    public void dividersGoBetweenItemsAndAfterTheLast() {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(cells(3));
        // A plain ColorDrawable reports an intrinsic height of -1, so this override gives the
        // divider a real height of 2 pixels.
        ColorDrawable line = new ColorDrawable(0xff000000) {
            @Override
            public int getIntrinsicHeight() {
                return 2;
            }
        };
        list.addItemDecoration(new DividerItemDecoration(line));
        layout(list, 400, 400);
        assertEquals(0, list.getChildAt(0).getTop());
        // 42 is the first row's 40 pixels plus the 2-pixel divider, so the decoration puts the
        // drawable's intrinsic height below each item.
        assertEquals(42, list.getChildAt(1).getTop());
        Rect last = new Rect();
        // The decorated bounds of the third and last child reach 2 pixels past its bottom, so the
        // last item is followed by a divider too.
        list.getDecoratedBoundsWithMargins(list.getChildAt(2), last);
        assertEquals(2, last.bottom - list.getChildAt(2).getBottom());
    }

    @Test
    public void circleTransformationsWithOtherBordersAreCachedApart() {
        // A different border width and colour must give a different key, so cached results made
        // with different borders never stand in for each other.
        assertNotEquals(new CircleTransformation().key(), new CircleTransformation(4, "#FFFFFF").key());
        // A 60 by 40 input comes out 40 wide, so the circle is cut to the shorter side.
        Bitmap circle = new CircleTransformation(2, "#FFFFFF").transform(Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888));
        assertEquals(40, circle.getWidth());
    }

    @Test
    public void boundedLayoutCapsItsWidth() {
        // Robolectric.buildAttributeSet feeds the bounded_maxWidth attribute in as if it came from
        // XML.
        GGBoundedFrameLayout layout = new GGBoundedFrameLayout(activity, Robolectric.buildAttributeSet()
                .addAttribute(com.ixtefen.gas.R.attr.bounded_maxWidth, "300px").build());
        // AT_MOST 500 would allow 500, so only the 300px cap can hold the measured width to 300 or
        // less.
        layout.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.AT_MOST));
        assertTrue(layout.getMeasuredWidth() <= 300);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void bitmapShapeMaskKeepsItsAspect() {
        GGPorterShapeImageView view = new GGPorterShapeImageView(activity);
        view.setShape(R.drawable.com_ixtefen_gamecenter_gif_label_s);
        Bitmap mask = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        view.drawMask(new Canvas(mask), 48, 48);
        // Shifting right by 24 with >>> keeps only the alpha byte. The top-centre pixel must be
        // fully transparent while the centre has some alpha, which is how the test tells a fitted
        // shape from one stretched over the whole 48 by 48 square.
        assertEquals(0, mask.getPixel(24, 4) >>> 24);
        assertTrue((mask.getPixel(24, 24) >>> 24) > 0);
    }

    @Test
    public void localImageLoadsTheStoredFile() throws Exception {
        // Puts the test image at the storage path for the id "avatar", which setImageId below then
        // names.
        TestImages.write(new File(StorageManager.getInstance().getImagePath("avatar")));
        final BBLocalImageView view = new BBLocalImageView(activity);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setImageId("avatar");
        // Polls until the placeholder or empty drawable has been replaced by a loaded bitmap.
        Await.until(() -> view.getDrawable() instanceof BitmapDrawable);
        // 40 pixels is the width the test image is checked against here and in the paste preview
        // test.
        assertEquals(40, ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void galleryThumbnailShowsThePlaceholderWhileLoading() throws Exception {
        File picture = TestImages.write(new File(activity.getCacheDir(), "thumb.png"));
        final BBGalleryImageView view = new BBGalleryImageView(activity);
        // The view gets a fixed 100 by 100 size before setImage is called.
        layout(view, 100, 100);
        view.setImage(picture.getPath());
        // Straight after setImage, the drawable is the placeholder made from the selected-border
        // resource. shadowOf reports the resource id a drawable was created from.
        assertEquals(R.drawable.com_ixtefen_gamecenter_image_selected_border, shadowOf(view.getDrawable()).getCreatedFromResId());
        // When the load finishes, a TransitionDrawable replaces the placeholder.
        Await.until(() -> view.getDrawable() instanceof TransitionDrawable);
    }

    @Test
    public void pastePreviewStacksTextImageAndSticker() throws Exception {
        TestImages.write(new File(StorageManager.getInstance().getImagePath("pasted")));
        GGPastePreviewDialogView preview = new GGPastePreviewDialogView(activity);
        // The image message's content "pasted" is the id whose file was just stored. The group
        // adds a text, an image and a sticker in that order.
        preview.addMessages(new MessageGroup()
                .add(new TextMessage(new SessionMessage(1, "text", "see www.example.com", 7)))
                .add(new ImageMessage(new SessionMessage(2, "img", "pasted", 7)))
                .add(new StickerItem("smile.png", true, null)));

        // One child view per message, in the order they were added.
        assertEquals(3, preview.getChildCount());
        assertEquals("see www.example.com", ((TextView) preview.getChildAt(0)).getText().toString());
        final ImageView image = (ImageView) preview.getChildAt(1);
        // The image child fills in later, so the test waits for a 40-pixel-wide bitmap rather than
        // reading the drawable at once.
        Await.until(() -> image.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 40);
    }

    @Test
    public void trimmedTextShortensOnlyTheMarkedPart() {
        TextView view = new TextView(activity);
        // The available width is the width of "abcdef" measured with the same paint the method
        // uses, so only about six characters of the marked sixteen can fit.
        String trimmed = BBTrimmedTextView.ellipsizeWithSpan(0, (int) view.getPaint().measureText("abcdef"),
                BBTrimmedTextView.withEndEllipsis("abcdefghijklmnop"), view.getPaint());
        // The result must be shorter than the 16 input characters and still start with "abc", so
        // the end is what gets shortened. The message shows the actual string if the check fails.
        assertTrue(trimmed, trimmed.length() < 16 && trimmed.startsWith("abc"));
        // When "ab" fits easily within 1000 pixels, the method returns an empty string rather than
        // the text.
        assertEquals("", BBTrimmedTextView.ellipsizeWithSpan(0, 1000, BBTrimmedTextView.withEndEllipsis("ab"), view.getPaint()));
    }
}
