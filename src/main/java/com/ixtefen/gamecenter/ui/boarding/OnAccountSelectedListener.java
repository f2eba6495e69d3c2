/*
 * Implemented by LoginView, which fills the account field from it.
 */
package com.ixtefen.gamecenter.ui.boarding;

/** Told of the account picked in the drop-down menu. */
interface OnAccountSelectedListener {
    void onAccountSelected(AccountInfo account);
}
