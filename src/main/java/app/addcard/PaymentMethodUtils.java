package app.addcard;

import com.stripe.android.model.CardParams;
import com.stripe.android.model.ConfirmSetupIntentParams;
import com.stripe.android.model.PaymentMethodCreateParams;

public abstract class PaymentMethodUtils {

    public static final ConfirmSetupIntentParams createPaymentMethod(CardParams params, String token) {
        return buildPaymentMethod(params, token);
    }

    private static final ConfirmSetupIntentParams buildPaymentMethod(CardParams cardParams, String token) {
        // Card params are converted first and become the first argument below.
        PaymentMethodCreateParams paymentParams = PaymentMethodCreateParams.createCard(cardParams);
        // Argument order matters: the token is the client secret, and the mandate data and the
        // last parameter keep their defaults.
        return ConfirmSetupIntentParams.create(
                paymentParams,
                token);
    }
}
