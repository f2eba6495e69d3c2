/*
 * Gives the shell icon exactly the payment row's click behavior, with nothing added.
 */
package com.ixtefen.gamecenter.ui.home;

/** The me tab's shell icon opens the payment screen, where shells are topped up. */
final class ShellIconClickListener extends PaymentClickListener {
    ShellIconClickListener(GGMeTabFragment fragment) {
        super(fragment);
    }
}
