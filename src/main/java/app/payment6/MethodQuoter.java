/*
 * Declares an RxJava quote that answers true or false for a payment method type.
 */
package app.payment6;

import app.balance.PaymentMethod;
import io.reactivex.rxjava3.core.Single;

public interface MethodQuoter {

	Single<Boolean> quoteMethod(PaymentMethod.PaymentMethodType paymentMethodType);
}
