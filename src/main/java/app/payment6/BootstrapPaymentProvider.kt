package app.payment6

import api.models.ProviderType
import com.dormeria.lib.api.v1.models.ApiBootstrapResponse
import com.dormeria.lib.api.v1.models.ApiProvider.PaymentServiceProvider

/** The bootstrap's payment service provider; an unsupported one counts as none. */
val ApiBootstrapResponse.paymentProvider: ProviderType
    get() = when (provider.paymentServiceProvider) {
        PaymentServiceProvider.STRIPE -> ProviderType.STRIPE
        PaymentServiceProvider.SELVATEC -> ProviderType.SELVATEC
        PaymentServiceProvider.NONE, PaymentServiceProvider.UNSUPPORTED -> ProviderType.NONE
    }
