package app.payment6;

import app.balance.PaymentMethod;
import f30.u_2;

public interface MethodQuoter {

	/**
	 * Takes only the method type, not a full PaymentMethod.
	 */
	u_2 quoteMethod(PaymentMethod.PaymentMethodType paymentMethodType);
}
