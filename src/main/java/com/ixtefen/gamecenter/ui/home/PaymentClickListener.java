/*
 * Sets OpenScreenClickListener's screen to GGPaymentActivity; the parent starts it on click.
 */
package com.ixtefen.gamecenter.ui.home;

import com.ixtefen.gamecenter.game.ui.payment.GGPaymentActivity;

/** The me tab's row that opens GGPaymentActivity. */
class PaymentClickListener extends OpenScreenClickListener {
    PaymentClickListener(GGMeTabFragment fragment) {
        super(fragment, GGPaymentActivity.class);
    }
}
