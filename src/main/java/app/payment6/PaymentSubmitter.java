/*
 * Declares a suspending payment submission for a product id, token, integer amount and payment
 * method.
 */
package app.payment6;

import app.balance.PaymentMethod;
import kotlin.coroutines.Continuation;

public interface PaymentSubmitter {

	Object submitPayment(String productId, String paymentToken, int amount, PaymentMethod method, Continuation continuation);
}
