/*
 * Translates provider data from the API models into payment method choices in two steps.
 * getProducts picks the set of API payment method types a provider allows for a product type.
 * getPaymentMethods then expands one API type into the app's own payment method types. Both public
 * functions forward to a private switch, and a null argument throws NullPointerException there.
 */
package app.payment6;

import app.balance.PaymentMethod;
import app.balance.ProductType;
import com.dormeria.lib.api.v1.models.ApiPaymentMethodType;
import com.dormeria.lib.api.v1.models.ApiProvider;
import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.SetsKt;
import kotlin.collections.CollectionsKt;

import java.util.List;
import java.util.Set;

public abstract class ProductMapper {

	public static final Set getProducts(ApiProvider $this$products, ProductType productType) {
		return selectProducts($this$products, productType);
	}

	/**
	 * Five of the six product types read a set straight from the provider. That set is returned as
	 * is, with no copy made here.
	 */
	private static final Set selectProducts(ApiProvider apiProvider, ProductType productType) {
		Set set;
		switch (productType) {
			case RIDE:
				set = apiProvider.getRidePaymentMethodTypes();
				break;
			case TIP:
				set = apiProvider.getTipPaymentMethodTypes();
				break;
			case SERVICE_CREDITS:
				set = apiProvider.getServiceCreditPaymentMethodTypes();
				break;
			case PERSONAL_DISCOUNT:
				set = apiProvider.getPersonalDiscountPaymentMethodTypes();
				break;
			case FAILED_PAYMENTS:
				// FAILED_PAYMENTS ignores the provider entirely and allows just PSP_PROVIDED,
				// which getPaymentMethods expands to card, SEPA debit and PayPal.
				set = SetsKt.setOf(ApiPaymentMethodType.PSP_PROVIDED);
				break;
			case TICKETING_PRODUCT:
				set = apiProvider.getTicketingPaymentMethodTypes();
				break;
			default:
				throw new NoWhenBranchMatchedException();
		}
		return set;
	}

	public static final List getPaymentMethods(ApiPaymentMethodType $this$paymentMethods) {
		return selectPaymentMethods($this$paymentMethods);
	}

	/**
	 * SELVATEC, STRIPE and PSP_PROVIDED share one result: card, SEPA debit and PayPal, in that
	 * order. PUBLIC_TRANSPORT_TICKET and UNSUPPORTED share the same result as each other. A null
	 * input throws at the switch.
	 */
	private static final List selectPaymentMethods(ApiPaymentMethodType driverData) {
		List list;
		switch (driverData) {
			case CASH:
				list = CollectionsKt.listOf(PaymentMethod.PaymentMethodType.CASH);
				break;
			case SELVATEC:
			case STRIPE:
			case PSP_PROVIDED:
				list = CollectionsKt.listOf(new PaymentMethod.PaymentMethodType[]{PaymentMethod.PaymentMethodType.CARD, PaymentMethod.PaymentMethodType.SEPA_DEBIT, PaymentMethod.PaymentMethodType.PAYPAL});
				break;
			case PUBLIC_TRANSPORT_TICKET:
				list = CollectionsKt.emptyList();
				break;
			case SERVICE_CREDITS:
				list = CollectionsKt.listOf(PaymentMethod.PaymentMethodType.SERVICE_CREDITS);
				break;
			case POS_PAYMENT:
				// POS_PAYMENT is the only API type that maps to IN_VEHICLE.
				list = CollectionsKt.listOf(PaymentMethod.PaymentMethodType.IN_VEHICLE);
				break;
			case UNSUPPORTED:
				list = CollectionsKt.emptyList();
				break;
			default:
				throw new NoWhenBranchMatchedException();
		}
		return list;
	}
}
