/*
 * Maps each requested payment method type to a destination, based on the payment service provider
 * in the session. The session is fetched once per call. Each type is then resolved by choosing on
 * both type and provider, and SelvaTec combinations also check whether the user has a SelvaTec
 * account. If any type resolves to nothing, the whole request becomes an unknown failure, so
 * callers get either a complete map or no map.
 */
package app.payment6

import com.dormeria.lib.api.v1.models.ApiProvider.PaymentServiceProvider as ProviderType
import app.bootstrap.SessionRepository
import app.destination.CreateWithStripe
import app.destination.Destination
import app.destination.Launch
import app.result.Result
import app.result.getOrNull
import app.status.Status

class PaymentMethodStatusResolver(
    private val bootstrapRepository: SessionRepository,
    private val userHasSelvaTecAccountAction: UserHasSelvaTecAccountAction
) : ListFetcher {

    override suspend fun fetchList(
        paymentMethodTypes: List<PaymentMethodHandler.PaymentMethodType>
    ): Result<Map<PaymentMethodHandler.PaymentMethodType, Destination>, Status> {
        return when (val bootstrap = bootstrapRepository.fetchSession()) {
            is SessionRepository.SessionResult.SessionError -> {
                // A session error is reported as an unknown status and is not passed through.
                Result.Failure(Status.Unknown)
            }

            is SessionRepository.SessionResult.Success -> {
                // Types are resolved one after another, so a SelvaTec account check runs once per
                // SelvaTec type. An empty list gives an empty success.
                val destinations = paymentMethodTypes.associateWith { resolveForProvider(it, bootstrap.bootstrap.provider.paymentServiceProvider) }

                // One unresolved type is enough to fail the whole request. For example, Paypal
                // under STRIPE yields null, so a request for CreditCard and Paypal fails even
                // though CreditCard alone maps to CreateWithStripe.
                destinations.any { it.value == null }
                    .let {
                        if (it)
                            Result.Failure(Status.Unknown)
                        else
                            Result.Success(destinations.mapValues { destination -> destination.value!! })
                    }
            }
        }
    }

    /**
     * Returns null for combinations that have no destination: any type under NONE or UNSUPPORTED,
     * and Paypal under STRIPE.
     */
    private suspend fun resolveForProvider(
        paymentMethodType: PaymentMethodHandler.PaymentMethodType,
        paymentProvider: ProviderType
    ) =
        when (paymentMethodType) {
            PaymentMethodHandler.PaymentMethodType.CreditCard ->
                when (paymentProvider) {
                    ProviderType.STRIPE -> CreateWithStripe
                    ProviderType.SELVATEC -> resolveSelvaTecStatus(paymentMethodType)
                    ProviderType.NONE, ProviderType.UNSUPPORTED -> null
                }

            PaymentMethodHandler.PaymentMethodType.Sepa ->
                when (paymentProvider) {
                    ProviderType.STRIPE -> Launch
                    ProviderType.SELVATEC -> resolveSelvaTecStatus(paymentMethodType)
                    ProviderType.NONE, ProviderType.UNSUPPORTED -> null
                }

            PaymentMethodHandler.PaymentMethodType.Paypal ->
                when (paymentProvider) {
                    ProviderType.STRIPE -> null
                    ProviderType.SELVATEC -> resolveSelvaTecStatus(paymentMethodType)
                    ProviderType.NONE, ProviderType.UNSUPPORTED -> null
                }
        }

    /**
     * Returns null when the account check fails. Otherwise, having an account selects the details
     * mapping and having none selects the plain mapping.
     */
    private suspend fun resolveSelvaTecStatus(paymentMethodType: PaymentMethodHandler.PaymentMethodType) =
        userHasSelvaTecAccountAction().getOrNull()?.let { hasPayAccount ->
            if (hasPayAccount)
                PaymentMethodMapper.toPaymentMethodDetails(paymentMethodType)
            else
                PaymentMethodMapper.toPaymentMethod(paymentMethodType)
        }

}
