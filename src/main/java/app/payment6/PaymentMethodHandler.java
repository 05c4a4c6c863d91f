/*
 * Declares a suspending fetch keyed by one of three payment method types: credit card, SEPA and
 * PayPal.
 */
package app.payment6;

import kotlin.coroutines.Continuation;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public interface PaymentMethodHandler {

	Object fetchPaymentMethod(PaymentMethodType paymentMethodType, Continuation continuation);

	public static enum PaymentMethodType {
		CreditCard, Sepa, Paypal;

		private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
	}
}
