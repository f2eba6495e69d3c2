/*
 * PhoneCodeAdapter implements it; a null query means show every country.
 */
package com.ixtefen.gamecenter.ui.signup.phonecode;

/**
 * The country list of the picker, which the search narrows.
 */
interface ViewLifecycle {
    void filter(String query);
}
