package com.ixtefen.billing;

/**
 * Stands for the prepaid card and True Money billing service that takes a top-up's card PIN and
 * serial (not served): it answers every top-up unpaid. Only a test's own call to setPaid(true)
 * makes it answer paid, with a receipt that the payment server accepts.
 */
public final class BillingClient {
    private static volatile boolean paid;

    private BillingClient() {
    }

    /** The billing service's answer to a top-up: paid with its receipt, or unpaid. */
    public static final class Result {
        public final boolean paid;
        public final String receipt;

        Result(boolean paid, String receipt) {
            this.paid = paid;
            this.receipt = receipt;
        }
    }

    /** For tests only: whether the next top-ups are answered paid. */
    public static void setPaid(boolean value) {
        paid = value;
    }

    /** Tops up with a card of the channel (1 prepaid, 2 True Money); serial is null for a PIN alone. */
    public static Result topUp(int channelId, String pin, String serial) {
        if (!paid) {
            return new Result(false, null);
        }
        return new Result(true, "receipt:" + channelId + ":" + pin + ":" + (serial == null ? "" : serial));
    }
}
