/*
 * A vertical layout with a text field above a horizontally scrolling row of 72dp image thumbnails.
 * The images list and the row's children are kept one for one and in the same order: addImage
 * appends to both, a tap on a thumbnail removes it from both, and setAttachments clears both
 * before adding again. Attachments are built from image paths and restored to image paths only.
 */
package com.ixtefen.gxx.game.forum.edit;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixtefen.gamecenter.image.ImageLoader;
import com.ixtefen.gxx.commons.util.Dimens;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * The body of a forum editor: the text, and under it the images attached, each removed by a tap.
 * Images are local files or the forum service's addresses.
 */
public class ForumEditorView extends LinearLayout {
    private final EditText editText;
    private final LinearLayout imagesLayout;
    /**
     * Local paths or web addresses in the order added; duplicates are allowed.
     */
    private final List<String> images = new ArrayList<String>();

    public ForumEditorView(Context context) {
        this(context, null);
    }

    public ForumEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        editText = new EditText(context);
        editText.setGravity(Gravity.TOP);
        // At least five lines tall, with text starting at the top.
        editText.setMinLines(5);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        HorizontalScrollView scroller = new HorizontalScrollView(context);
        imagesLayout = new LinearLayout(context);
        scroller.addView(imagesLayout);
        addView(scroller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public EditText getEditText() {
        return editText;
    }

    public String getContent() {
        return editText.getText().toString();
    }

    public void setContent(String content) {
        editText.setText(content == null ? "" : content);
    }

    /** Puts text where the cursor is. */
    public void insertText(String text) {
        // getSelectionStart is -1 when the field has no cursor; clamping puts the text at the
        // front then. With a range selected, the text goes before it and nothing is replaced.
        int start = Math.max(editText.getSelectionStart(), 0);
        editText.getText().insert(start, text);
    }

    public void addTextChangedListener(TextWatcher watcher) {
        editText.addTextChangedListener(watcher);
    }

    public List<String> getImages() {
        // A copy, so changes to the returned list leave the editor's images alone.
        return new ArrayList<String>(images);
    }

    public void addImage(final String image) {
        images.add(image);
        int size = Dimens.dpToPx(72);
        final ImageView thumbnail = new ImageView(getContext());
        thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Anything not starting with "http" is read as a local file and decoded at thumbnail size;
        // other addresses load through Picasso, resized and cropped to the same square.
        if (!image.startsWith("http")) {
            thumbnail.setImageBitmap(ImageLoader.decode(image, size, size));
        } else {
            Picasso.with(getContext()).load(image).resize(size, size).centerCrop().into(thumbnail);
        }
        thumbnail.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes the first equal entry; with duplicates that may be a different entry of
                // the same string, which leaves the same contents.
                images.remove(image);
                imagesLayout.removeView(thumbnail);
            }
        });
        LayoutParams params = new LayoutParams(size, size);
        params.rightMargin = Dimens.UNIT_SPACING;
        imagesLayout.addView(thumbnail, params);
    }

    public List<AttachmentUIData> getAttachments() {
        List<AttachmentUIData> attachments = new ArrayList<AttachmentUIData>();
        for (String image : images) {
            attachments.add(new ImageAttachmentUIData(image));
        }
        return attachments;
    }

    /**
     * Non-image attachments are dropped; a null list just clears the editor.
     */
    public void setAttachments(List<AttachmentUIData> attachments) {
        images.clear();
        imagesLayout.removeAllViews();
        if (attachments != null) {
            for (AttachmentUIData attachment : attachments) {
                if (attachment instanceof ImageAttachmentUIData) {
                    addImage(((ImageAttachmentUIData) attachment).imagePath);
                }
            }
        }
    }
}
