/*
 * Supplies the grid's minus cell. createView builds a relative layout holding one square button,
 * sized from the small avatar dimension, with the minus drawable. Both edit-mode calls do nothing.
 * The click listener is read when the view is built, so setClickListener must come before
 * createView.
 */
package com.ixtefen.gamecenter.ui.control.elementgrid;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.ixtefen.gas.R;

public final class BTElementGridViewMinusItemHost
  implements GridItem
{
  View.OnClickListener clickListener;

  @Override
  public final View createView(Context context)
  {
    return new BTElementGridMinusItemView(context);
  }

  @Override
  public final void enterEditMode()
  {
  }

  @Override
  public final void exitEditMode()
  {
  }

  public final void setClickListener(View.OnClickListener listener)
  {
    this.clickListener = listener;
  }

  public class BTElementGridMinusItemView extends RelativeLayout
  {
    private Button button;

    public BTElementGridMinusItemView(Context context)
    {
      super(context);
      this.button = new Button(context);
      this.button.setBackgroundResource(R.drawable.com_ixtefen_gamecenter_btn_minus_medium);
      int i = context.getResources().getDimensionPixelSize(R.dimen.com_ixtefen_gamecenter_avatar_size_small);
      RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(i, i);
      // Rule 15 is RelativeLayout.CENTER_VERTICAL, so the button is centered vertically in its
      // cell.
      localLayoutParams.addRule(15);
      addView(this.button, localLayoutParams);
      // The inner view reads its outer host's listener. A null listener leaves the button without
      // a click handler.
      if (BTElementGridViewMinusItemHost.this.clickListener != null)
        this.button.setOnClickListener(BTElementGridViewMinusItemHost.this.clickListener);
    }
  }
}
