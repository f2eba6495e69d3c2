/*
 * A click flips the field's input type between the two password variations. The toggle icon is
 * marked selected while the text is visible.
 */
package com.ixtefen.gamecenter.ui.signup.control;

import android.text.InputType;
import android.view.View;
import android.widget.ImageView;

/**
 * Shows the password as plain text, or hides it again, keeping the cursor at the end.
 */
final class TogglePasswordClickListener implements View.OnClickListener {
    private static final int HIDDEN = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
    private static final int SHOWN = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
    private final GGValidatorView view;
    private final ImageView toggle;

    TogglePasswordClickListener(GGValidatorView view, ImageView toggle) {
        this.view = view;
        this.toggle = toggle;
    }

    @Override
    public void onClick(View v) {
        // Any input type other than exactly HIDDEN counts as shown. A field set up with extra
        // flags therefore switches to HIDDEN on the first click.
        boolean show = view.editText.getInputType() == HIDDEN;
        view.editText.setInputType(show ? SHOWN : HIDDEN);
        // Changing the input type can move the cursor, so it is put back after the last character.
        view.editText.setSelection(view.editText.getText().length());
        toggle.setSelected(show);
    }
}
