/*
 * Decides whether to remind the user to add a payment method for rides. load fetches the ride
 * product's accepted payment method types and the user's payment methods concurrently, then passes
 * both to computeReminderNeeded along with the persisted acknowledgement flag. If the payment
 * methods fetch fails, the status is logged and load returns false, so no reminder is shown.
 */
package app.booking

import app.balance.PaymentMethod
import app.balance.ProductType
import logging.Logger
import logging.logWarning
import logging.logError
import app.payment6.FindPreferredPaymentMethodAction
import app.result.doOnFailure
import app.result.getOrDefault
import app.result.map
import app.payment6.ProductSource
import app.payment6.ResultProvider
import app.prefs.PersistedValue
import app.status.Status
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class PaymentMethodReminderUseCase(
    private val getPaymentMethodTypesAction: ProductSource,
    private val getPaymentMethodsAction: ResultProvider,
    private val findPreferredPaymentMethodAction: FindPreferredPaymentMethodAction,
    private val hasAcknowledgedPaymentMethodReminder: PersistedValue<Boolean>
) : SuspendRepository<Boolean> {

    override suspend fun load(): Boolean = coroutineScope {
        // Both fetches start at once, but the types result is read only if the payment methods
        // fetch succeeds.
        val paymentMethodTypesDeferred = async { getPaymentMethodTypesAction.fetchProducts(ProductType.RIDE) }
        val paymentMethodsDeferred = async { getPaymentMethodsAction.fetchResult() }

        val paymentMethodsResult = paymentMethodsDeferred.await()

        paymentMethodsResult
            .map { paymentMethods ->
                val paymentMethodTypes = paymentMethodTypesDeferred.await()
                computeReminderNeeded(paymentMethods, paymentMethodTypes, hasAcknowledgedPaymentMethodReminder.value)
            }
            .doOnFailure { status ->
                when (status) {
                    // Connectivity failures are logged as warnings and every other status as an
                    // error.
                    Status.Connectivity ->
                        status.logWarning { "Failed get payment methods" }
                    else ->
                        status.logError { "Failed get payment methods" }
                }
            }
            .getOrDefault(false)
    }

    private fun computeReminderNeeded(
        paymentMethods: List<PaymentMethod>,
        paymentMethodTypes: Set<PaymentMethod.PaymentMethodType>,
        hasAcknowledgedPaymentMethodReminder: Boolean
    ): Boolean {
        val filteredPaymentMethods = paymentMethods.filter { paymentMethodTypes.contains(it.type) }
        val preferredPaymentMethod = findPreferredPaymentMethodAction.find(filteredPaymentMethods)

        // With supported types {CASH}, removing CASH leaves an empty set, so the product counts as
        // cash-only. An empty supported set also counts as cash-only.
        val isCashOnlySupported = (paymentMethodTypes - PaymentMethod.PaymentMethodType.CASH).isEmpty()
        val hasNonCashPaymentMethod = filteredPaymentMethods.any { it !is PaymentMethod.Cash }

        val hasAcceptableCashPaymentMethod = preferredPaymentMethod != null || isCashOnlySupported

        // A reminder is needed only when all of these hold: no preferred method was found, types
        // other than cash are accepted, the user's supported methods are all cash or there are
        // none, and the reminder is unacknowledged.
        return !hasAcceptableCashPaymentMethod && !hasNonCashPaymentMethod && !hasAcknowledgedPaymentMethodReminder
    }
}
