/*
 * Callback pair through which the validator view reports text to check and changes of its valid
 * state.
 */
package com.ixtefen.gxx.commons.widget.validate;

public interface ValidateListener {

    public void onTextValidated(String text);
    public void onValidStatusChanged(boolean validated);
}
