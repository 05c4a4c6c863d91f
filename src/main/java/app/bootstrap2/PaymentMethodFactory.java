/*
 * Assembles Stripe setup-intent confirmation parameters from four strings. It builds the method
 * data, the billing details and the payment-method create params in turn, then wraps them in the
 * confirm params.
 */
package app.bootstrap2;

import com.stripe.android.model.ConfirmSetupIntentParams;
import com.stripe.android.model.PaymentMethod;
import com.stripe.android.model.PaymentMethodCreateParams;

public abstract class PaymentMethodFactory {
    public static final ConfirmSetupIntentParams create(String email, String postalCode, String firstName, String country) {
        return createPaymentMethod(email, postalCode, firstName, country);
    }

    private static final ConfirmSetupIntentParams createPaymentMethod(String email, String postalCode, String firstName, String country) {
        PaymentMethodCreateParams.k_2 methodData = new PaymentMethodCreateParams.k_2(email);
        PaymentMethod.BillingDetails billingDetails = new PaymentMethod.BillingDetails.Builder().d(postalCode).c(firstName).build();
        // The trailing 12 and null are the Kotlin default-argument mask and marker. Bits 4 and 8
        // mark the third and fourth parameters as defaulted, which is why nulls stand in their
        // places.
        PaymentMethodCreateParams paymentMethodCreateParams = PaymentMethodCreateParams.Companion.create$default(PaymentMethodCreateParams.Companion, methodData, billingDetails, null, null, 12, null);
        // The same mask applies here: the create params and the country argument fill the first
        // two positions, and the last two take their defaults.
        return ConfirmSetupIntentParams.Companion.create$default(ConfirmSetupIntentParams.Companion, paymentMethodCreateParams, country, null, null, 12, null);
    }
}
