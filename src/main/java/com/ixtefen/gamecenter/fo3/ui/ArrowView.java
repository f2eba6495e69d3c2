/*
 * Draws a horizontal marker made of a left line, an arrow mark and a right line, and lets callers
 * slide the arrow by giving its left and right pixel edges. For example, setOffset(40, 60) on a
 * view whose right is 200 places the left line at 0 to 40, the arrow at 40 to 60 and the right
 * line at 60 to 200.
 */
package com.ixtefen.gamecenter.fo3.ui;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.ixtefen.gamecenter.fo3.Ids;
import com.ixtefen.gamecenter.fo3.Layouts;

public class ArrowView extends LinearLayout {

	private View leftLine;
	private View rightLine;
	private View arrowMark;

	public ArrowView(Context context) {
		super(context);
		initViews();
	}

	public ArrowView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	private void initViews() {
		inflate(getContext(), Layouts.com_ixtefen_gamecenter_fifa_arrow, this);

		arrowMark = findViewById(Ids.arrow_mark);
		leftLine = findViewById(Ids.line_left);
		rightLine = findViewById(Ids.line_right);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Children are laid out again only when this view's own bounds change, so a plain relayout
		// does not undo the edges set by setOffset.
		if (changed) {
			super.onLayout(changed, l, t, r, b);
		}
	}

	public void setOffset(int mLeft, int mRight) {
		// Newer platforms can move single edges with setLeft and setRight; older ones need a full
		// layout call that keeps each child's top and bottom, followed by an explicit invalidate.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
			leftLine.setLeft(0);
			leftLine.setRight(mLeft);

			arrowMark.setLeft(mLeft);
			arrowMark.setRight(mRight);

			rightLine.setLeft(mRight);
			rightLine.setRight(getRight());
		} else {
			int right = getRight();
			leftLine.layout(0, leftLine.getTop(), mLeft, leftLine.getBottom());
			arrowMark.layout(mLeft, arrowMark.getTop(), mRight, arrowMark.getBottom());
			rightLine.layout(mRight, rightLine.getTop(), right, rightLine.getBottom());
			invalidate();
		}
	}
}
