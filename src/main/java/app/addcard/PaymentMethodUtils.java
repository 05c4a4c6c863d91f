package app.addcard;

import com.stripe.android.model.i_2;

import cards.CardParams;

public abstract class PaymentMethodUtils {

    public static final com.stripe.android.model.c_2 createPaymentMethod(CardParams params, String token) {
        return buildPaymentMethod(params, token);
    }

    private static final com.stripe.android.model.c_2 buildPaymentMethod(CardParams cardParams, String token) {
        // Card params are converted first and become the second argument below.
        i_2 paymentParams = i_2.P.e(cardParams);
        // Argument order matters: the token is third, and the nulls and 12 fill the remaining
        // positions as given.
        return com.stripe.android.model.c_2.a_2.b(
                com.stripe.android.model.c_2.F,
                paymentParams,
                token,
                null,
                null,
                12,
                null);
    }
}
