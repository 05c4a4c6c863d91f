package app.payment

import app.balance.PaymentMethod
import app.payment6.supportsPaymentMethodType
import com.dormeria.lib.api.v1.models.ApiBootstrapResponse
import com.dormeria.lib.api.v1.models.ApiProvider

/*
 * The filters of PaymentMethodFilters.kt for the bootstrap the session repository loads.
 */

/** True only for a SelvaTec provider whose method set is non-null and not empty. */
fun ApiProvider.hasSelvatecCollection(): Boolean =
    paymentServiceProvider == ApiProvider.PaymentServiceProvider.SELVATEC && selvaTecTypes?.isNotEmpty() == true

/** The provider accepts the type; service credits also need the service credits feature. */
fun ApiBootstrapResponse.isTypeAvailable(type: PaymentMethod.PaymentMethodType): Boolean =
    supportsPaymentMethodType(type) &&
        (type != PaymentMethod.PaymentMethodType.SERVICE_CREDITS || provider.features.serviceCreditsEnabled)
