package app.stripe.setup

import com.dormeria.lib.api.v1.models.ApiBootstrapResponse
import com.dormeria.lib.api.v1.models.ApiProvider

/** The Stripe settings of the bootstrap: they are the provider's. */
internal val ApiBootstrapResponse.stripe: ApiProvider get() = provider

/** The provider's Stripe account id, under the name the Stripe setup reads it by. */
internal val ApiProvider.accountId: String? get() = stripeAccountId
