/*
 * Builds the set of payment options offered to the passenger from the session bootstrap,
 * per-method quotes and several passenger-service fetches. loadPaymentItems fetches the bootstrap
 * first. On success it calls each option helper, and each helper returns an item, or null when
 * that option is off. On failure it maps the session error to a Status instead. Fetch failures
 * inside the helpers are logged and reduced to empty, false or null, so they never fail the whole
 * load.
 */
package app.payment6

import app.balance.Money
import app.balance.PaymentMethod.PaymentMethodType
import app.bootstrap.SessionRepository
import app.bootstrap.SessionRepository.SessionResult
import app.network2.PassengerService
import app.network2.foldResult
import app.network2.foldResultChecked
import app.network2.logError
import app.payment6.PaymentItemSource.*
import app.result.getOrNull
import app.result.success
import app.status.Status
import app.user.GetUserProfileAction
import com.dormeria.lib.api.v1.models.ApiBootstrapResponse
import com.dormeria.lib.api.v1.models.ApiProvider
import com.dormeria.lib.api.v1.models.ApiProvider.PaymentServiceProvider.SELVATEC
import logging.logError
import logging.logWarning
import kotlinx.coroutines.rx3.await

internal class PaymentOptionsLoader(
    private val iokiService: PassengerService,
    private val bootstrapRepository: SessionRepository,
    private val isPaymentMethodTypeEnabledAction: MethodQuoter,
    private val lanroDexFormatter: LanroDexFormatter,
    private val getUserProfileAction: GetUserProfileAction,
) : PaymentItemSource {

    /**
     * Returns the quote unawaited; each caller awaits it, so every option asks for a fresh quote.
     */
    private fun quoteMethod(method: PaymentMethodType) =
        isPaymentMethodTypeEnabledAction.quoteMethod(method)

    override suspend fun loadPaymentItems() =
        when (val result = bootstrapRepository.fetchBootstrap()) {
            is SessionResult.Success -> {
                val bootstrap = result.bootstrap

                // The arguments run one after another in the order written, so the fetches happen
                // in sequence rather than in parallel.
                success(
                    PaymentItemSet(
                        sepaItem = isSepaDebitEnabled(),
                        cardsItem = isCardPaymentEnabled(),
                        passesItem = loadPaymentMethodFlag(bootstrap),
                        creditItem = loadCreditServiceOption(bootstrap),
                        paypalItem = isPaypalEnabled(),
                        selvaTecAccountItem = loadSelvatecProviderFlag(bootstrap.provider),
                    ),
                )
            }

            SessionResult.SessionError.Connectivity ->
                Status.factory.connectivityError()

            // Generic and Intercepted errors both become a generic error. An Api error becomes a
            // text reference only when it carries a message.
            SessionResult.SessionError.Generic ->
                Status.factory.genericError()

            is SessionResult.SessionError.ApiError.Intercepted ->
                Status.factory.genericError()

            is SessionResult.SessionError.ApiError.Api ->
                result.message?.let(Status.factory::forTextRef) ?: Status.factory.genericError()
        }

    private suspend fun loadCreditOptions(bootstrap: ApiBootstrapResponse): CreditItem {
        // False when creditOptions is null, or when packages is null or empty; for example, a null
        // creditOptions gives isNullOrEmpty true, so credits is false.
        val credits = bootstrap.provider.creditOptions?.packages.isNullOrEmpty().not()

        // The balance is fetched even when hasCreditPackages is false, so the item can show a
        // balance without packages.
        return CreditItem(
            balance = loadCreditPackageResult(),
            hasCreditPackages = credits,
        )
    }

    private suspend fun loadLanroDex(): PassesItem {
        val result = iokiService.fetchLanroDex()

        // On any failure the formatter receives an empty list, so a PassesItem is still returned
        // rather than null.
        return PassesItem(
            value = lanroDexFormatter.format(
                result.foldResult(
                    onSuccess = { it },
                    onApiError = { error ->
                        logError(error) { "error on loading MyPersonalDiscount" }

                        emptyList()
                    },
                    onConnectivityError = { error ->
                        logWarning(error.error)

                        emptyList()
                    },
                    onGenericError = { error ->
                        logError(error.error)

                        emptyList()
                    },
                ),
            ),
        )
    }

    private suspend fun loadCreditServiceOption(bootstrap: ApiBootstrapResponse) =
        when {
            // The credit data is fetched only after the SERVICE_CREDITS quote resolves to true.
            quoteMethod(PaymentMethodType.SERVICE_CREDITS).await() -> loadCreditOptions(bootstrap)
            else -> null
        }

    private suspend fun loadCreditPackageResult(): Money? {
        val result = iokiService.fetchPersonalDiscountTypes()

        // Keeps only packages with a positive amount and sums them with Money::add. For example,
        // balances 5, 0 and 3 give 8. An empty or all-zero list gives null, as does any failure.
        return result.foldResultChecked(
            onSuccess = { creditPackages ->
                val services = creditPackages
                    .filter { it.balance.amount > 0 }
                    .map { Money(amount = it.balance.amount, currency = it.balance.currency) }

                services.reduceOrNull(
                    operation = Money::add,
                )
            },
            onApiError = { error ->
                logError(error) { "error on loading credit packages" }

                null
            },
            onConnectivityError = { error ->
                logWarning(error.error)

                null
            },
            onGenericError = { error ->
                logError(error.error)

                null
            },
        )
    }

    private suspend fun loadSelvatecProviderFlag(provider: ApiProvider) = when {
        // The profile is fetched only for a SelvaTec provider with options.
        provider.isSelvatecProvider() && isUserProfileEligible() -> SelvaTecAccountItem
        else -> null
    }

    private suspend fun loadPaymentMethodFlag(bootstrap: ApiBootstrapResponse) = when {
        // The && short-circuits, so redeemable promos are fetched only when the provider enables
        // the feature. The passes are then loaded only when that list is non-empty.
        bootstrap.provider.features.lanroDexEnabled && loadPersonalDiscountTypes() -> loadLanroDex()
        else -> null
    }

    private suspend fun isPaypalEnabled() = when {
        quoteMethod(PaymentMethodType.PAYPAL).await() -> PaypalItem
        else -> null
    }

    private suspend fun loadPersonalDiscountTypes(): Boolean {
        val result = iokiService.fetchRedeemablePromos()

        // An empty successful list and every error case both yield false, which hides the passes
        // item.
        return result.foldResult(
            onSuccess = List<*>::isNotEmpty,
            onApiError = { error ->
                logError(error) { "error on loading PersonalDiscountTypes" }

                false
            },
            onConnectivityError = { error ->
                logWarning(error.error)

                false
            },
            onGenericError = { error ->
                logError(error.error)

                false
            },
        )
    }

    private suspend fun isSepaDebitEnabled() = when {
        quoteMethod(PaymentMethodType.SEPA_DEBIT).await() -> SepaItem
        else -> null
    }

    private suspend fun isUserProfileEligible(): Boolean {
        val result = getUserProfileAction.execute()

        // A failed profile fetch gives null here, which makes the user ineligible.
        val profile = result.getOrNull()

        // Eligibility needs both a loaded profile and its hasSelvaTecAccount flag.
        return profile != null && profile.hasSelvaTecAccount
    }

    private suspend fun isCardPaymentEnabled() = when {
        // Like the SEPA and PayPal checks, this returns a fixed item object when the quote is true
        // and null otherwise.
        quoteMethod(PaymentMethodType.CARD).await() -> CardsItem
        else -> null
    }

    /**
     * A SelvaTec type with null or empty options is not treated as SelvaTec.
     */
    private fun ApiProvider.isSelvatecProvider(): Boolean {
        // Both conditions must hold; a SELVATEC provider whose selvaTecTypes list is empty returns
        // false, so no profile is fetched.
        return paymentServiceProvider == SELVATEC && !selvaTecTypes.isNullOrEmpty()
    }
}
