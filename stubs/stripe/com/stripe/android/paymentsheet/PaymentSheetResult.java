// Stand-in for Stripe's com.stripe.android.paymentsheet.PaymentSheetResult: the outcome of a
// PaymentSheet, one of Completed, Canceled or Failed.
package com.stripe.android.paymentsheet;

public abstract class PaymentSheetResult {

    PaymentSheetResult() {
    }

    public static final class Completed extends PaymentSheetResult {
    }

    public static final class Canceled extends PaymentSheetResult {
    }

    public static final class Failed extends PaymentSheetResult {

        private final Throwable error;

        public Failed(Throwable error) {
            this.error = error;
        }

        public Throwable getError() {
            return error;
        }
    }
}
