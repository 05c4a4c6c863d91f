/*
 * Builds the payments screen state from three sources: the payment items, the user's saved payment
 * methods and a destination for each payment type that can be added. The items are loaded first
 * because the types passed to the destination fetch are selected from them. The other two results
 * are then joined by zipWith into one PaymentsData.
 */
package app.payment4

import app.balance.PaymentMethod
import app.destination.Destination
import app.payment6.PaymentMethodHandler
import app.payment6.ListFetcher
import app.payment6.ResultProvider
import app.result.Result
import app.status.Status
import app.result.zipWith

/**
 * Loads and prepares all the info needed to draw the payments screen
 */

class PaymentScreenLoader(
    private val getPaymentItemsAction: BootstrapV2Payload, // ie PaymentItemsLoader
    private val getPaymentMethodsAction: ResultProvider,
    private val getAddPaymentMethodsDestinationAction: ListFetcher,
) : PaymentMethodSaver {

    override suspend fun save(): Result<PaymentsData, Status> {
        // An item-load failure is returned at once, before the other two fetches start.
        val allPaymentMethods = getPaymentItemsAction.loadPaymentItems()
            .getOrHandleError { return it }
        val paymentMethods = getPaymentMethodsAction.fetchResult()

        val typeDestinations = getAddPaymentMethodsDestinationAction.fetchList(selectPaymentTypes(allPaymentMethods))

        return zipWith(paymentMethods, typeDestinations) {paymentMethodsList, paymentMethodDestinations ->
            createScreenState(allPaymentMethods, paymentMethodsList, paymentMethodDestinations)
        }
    }

    /**
     * Every part of PaymentsData except the saved methods is derived from the item list or the
     * destination map. The arguments are passed by position, so their order must match the
     * PaymentsData constructor.
     */
    private fun createScreenState(
        list: List<PaymentItem>,
        paymentMethods: List<PaymentMethod>,
        typeDestinations: Map<PaymentMethodHandler.PaymentMethodType, Destination>,
    ): PaymentsData {
        val creditsData = toPaymentMethod(list)
        val passes: List<Pass>? = extractPaymentIds(list)
        val selvaTecAccount = toPaymentStates(list)
        val availablePaymentMethods =
            toPaymentAvailability(typeDestinations)

        return PaymentsData(
            availablePaymentMethods,
            paymentMethods,
            creditsData,
            passes,
            selvaTecAccount
        )
    }
}
