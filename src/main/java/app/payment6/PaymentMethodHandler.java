package app.payment6;

import n40.e_2;
import p40.a_2;
import p40.b_2;

public interface PaymentMethodHandler {

	Object fetchPaymentMethod(PaymentMethodType paymentMethodType, e_2 continuation);

	/**
	 * Each constant needs a case in PaymentMethodMapper, or mapping it throws.
	 */
	public static enum PaymentMethodType {
		CreditCard, Sepa, Paypal;

		private static final a_2 ENTRIES = b_2.a(values());
	}
}
