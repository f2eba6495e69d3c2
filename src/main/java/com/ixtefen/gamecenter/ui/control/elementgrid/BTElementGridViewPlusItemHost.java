/*
 * Supplies the grid's plus cell. createView builds a relative layout holding one square button,
 * sized from the small avatar dimension, with the add drawable. Both edit-mode calls do nothing.
 * The listener is copied when the view is built, so it must be set before createView.
 */
package com.ixtefen.gamecenter.ui.control.elementgrid;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.ixtefen.gas.R;

public final class BTElementGridViewPlusItemHost
  implements GridItem
{
  View.OnClickListener clickListener;

  @Override
  public final View createView(Context context)
  {
    return new BTElementGridAddItemView(context);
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

  public class BTElementGridAddItemView extends RelativeLayout
  {
    private Button button;

    public BTElementGridAddItemView(Context context)
    {
      super(context);
      this.button = new Button(context);
      this.button.setBackgroundResource(R.drawable.btn_addmore_smallred);
      int i = context.getResources().getDimensionPixelSize(R.dimen.com_ixtefen_gamecenter_avatar_size_small);
      android.widget.RelativeLayout.LayoutParams localLayoutParams = new android.widget.RelativeLayout.LayoutParams(i, i);
      // Rule 10 is ALIGN_PARENT_TOP and rule 15 is CENTER_VERTICAL. Both are added to the button's
      // params.
      localLayoutParams.addRule(10);
      localLayoutParams.addRule(15);
      addView(this.button, localLayoutParams);
      // A null listener leaves the button with no click handler.
      if (BTElementGridViewPlusItemHost.this.clickListener != null)
        this.button.setOnClickListener(BTElementGridViewPlusItemHost.this.clickListener);
    }
  }
}
