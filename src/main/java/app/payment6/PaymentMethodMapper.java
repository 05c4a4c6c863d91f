package app.payment6;

import app.destination.CreateWithBraintree;
import app.destination.CreateWithSelvaTec;
import app.destination.CreateWithStripe;
import app.destination.Destination;
import app.destination.PaymentConfigKt;
import kotlin.NoWhenBranchMatchedException;

public abstract class PaymentMethodMapper {

	public static final Destination toPaymentMethod(PaymentMethodHandler.PaymentMethodType $this$toPaymentMethod) {
		return createPaymentMethod($this$toPaymentMethod);
	}

	/**
	 * A null type throws NullPointerException at the switch. The default branch is reached only by
	 * a constant that has no case here.
	 */
	private static final Destination createPaymentMethod(PaymentMethodHandler.PaymentMethodType paymentMethodType) {
		PaymentConfigKt.Kind kind;
		switch (paymentMethodType) {
			case CreditCard:
				kind = PaymentConfigKt.Kind.CARD;
				break;
			case Sepa:
				kind = PaymentConfigKt.Kind.SEPA_DEBIT;
				break;
			case Paypal:
				kind = PaymentConfigKt.Kind.PAYPAL;
				break;
			default:
				throw new NoWhenBranchMatchedException();
		}
		// Each call returns a new config that wraps the chosen kind.
		return new PaymentConfigKt(kind);
	}

	public static final Destination toPaymentMethodDetails(PaymentMethodHandler.PaymentMethodType $this$toPaymentMethodDetails) {
		return createPaymentMethodDetails($this$toPaymentMethodDetails);
	}

	/**
	 * Card and SEPA get a new instance on each call. PayPal always returns the same shared
	 * instance. Null input throws at the switch.
	 */
	private static final Destination createPaymentMethodDetails(PaymentMethodHandler.PaymentMethodType paymentMethodType) {
		Destination object;
		switch (paymentMethodType) {
			case CreditCard:
				object = new CreateWithStripe(null, 1, null);
				break;
			case Sepa:
				object = new CreateWithSelvaTec(null, 1, null);
				break;
			case Paypal:
				object = CreateWithBraintree.INSTANCE;
				break;
			default:
				throw new NoWhenBranchMatchedException();
		}
		return object;
	}
}
