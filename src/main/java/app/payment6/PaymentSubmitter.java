package app.payment6;

import app.balance.PaymentMethod;
import n40.e_2;

public interface PaymentSubmitter {

	/**
	 * The result is typed Object, so callers must know what it holds.
	 */
	Object submitPayment(String productId, String paymentToken, int amount, PaymentMethod method, e_2 continuation);
}
