/*
 * Maps each of the three PaymentMethodHandler types to a Destination in two ways. One wraps the
 * matching account payment method kind in a ManageSelvaTecAccount; the other picks a creation
 * destination specific to the type. Each public function forwards to a private switch, and a null
 * type throws NullPointerException at that switch.
 */
package app.payment6;

import app.destination.CreateWithBraintree;
import app.destination.CreateWithSelvaTec;
import app.destination.CreateWithCard;
import app.destination.Destination;
import app.destination.ManageSelvaTecAccount;
import payment.selvatec.account.PaymentMethod;
import kotlin.NoWhenBranchMatchedException;

public abstract class PaymentMethodMapper {

	public static final Destination toPaymentMethod(PaymentMethodHandler.PaymentMethodType $this$toPaymentMethod) {
		return createPaymentMethod($this$toPaymentMethod);
	}

	private static final Destination createPaymentMethod(PaymentMethodHandler.PaymentMethodType paymentMethodType) {
		PaymentMethod kind;
		switch (paymentMethodType) {
			case CreditCard:
				kind = PaymentMethod.CARD;
				break;
			case Sepa:
				kind = PaymentMethod.SEPA_DEBIT;
				break;
			case Paypal:
				kind = PaymentMethod.PAYPAL;
				break;
			default:
				throw new NoWhenBranchMatchedException();
		}
		// All three types produce a ManageSelvaTecAccount; only the method kind passed to it
		// differs.
		return new ManageSelvaTecAccount(kind);
	}

	public static final Destination toPaymentMethodDetails(PaymentMethodHandler.PaymentMethodType $this$toPaymentMethodDetails) {
		return createPaymentMethodDetails($this$toPaymentMethodDetails);
	}

	private static final Destination createPaymentMethodDetails(PaymentMethodHandler.PaymentMethodType paymentMethodType) {
		Destination object;
		switch (paymentMethodType) {
			case CreditCard:
				object = new CreateWithCard();
				break;
			case Sepa:
				object = new CreateWithSelvaTec();
				break;
			case Paypal:
				// PayPal reuses a shared singleton, while card and SEPA get a new object on every
				// call, so identity comparisons behave differently between types.
				object = CreateWithBraintree.INSTANCE;
				break;
			default:
				throw new NoWhenBranchMatchedException();
		}
		return object;
	}
}
