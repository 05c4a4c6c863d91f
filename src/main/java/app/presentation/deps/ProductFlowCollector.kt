/*
 * Adapts a ride stream into a stream of ride-details results. Each incoming ride is matched with
 * its product from the user's product list. It is then combined, through RideDetailsBuilder, with
 * the fare breakdown, payment setup and passenger selections, and forwarded to the wrapped
 * collector. Each incoming ride leads to exactly one emission, either a success or a Status
 * failure.
 */
package app.presentation.deps

import api.models.Ride
import app.balance.ProductType
import app.display.toPassengerSelections
import app.result.Result
import app.result.getOrNull
import app.result.success
import app.status.Status
import kotlinx.coroutines.flow.FlowCollector

// Turns each ride update into ride details, or a failure when the ride's product is unknown
internal class ProductFlowCollector(
    private val builder: RideDetailsBuilder,
    private val collector: FlowCollector<Result<RideDetailsData, Status>>,
) : FlowCollector<Ride> {

    override suspend fun emit(value: Ride) {
        handleRide(value)
    }

    private suspend fun handleRide(ride: Ride) {
        run {
            // The product list is fetched again for every ride update; a failed fetch becomes null
            // and so takes the failure branch below.
            val userProducts = builder.getAllProductsAction.execute().getOrNull()

            val respectiveProduct = userProducts?.firstOrNull { it.id == ride.productId }
            if (respectiveProduct == null) {
                collector.emit(Status.factory.create())
                // Because run is inline, this return leaves handleRide, so no success is emitted
                // after the failure.
                return
            }

            val fareBreakdownData = builder.buildFareBreakdownData(ride)
            val shouldDisplayFareBreakdown = fareBreakdownData != null
            // A failed payment-setup load is not fatal: it yields no methods, which makes
            // buildProductSelectionData return null and hides the payment-methods flag.
            val paymentMethods = when (val result = builder.loadPaymentSetupAction.loadPaymentSetup(ProductType.RIDE)) {
                is Result.Failure -> emptyList()
                is Result.Success -> result.data.paymentMethods
            }

            val productSelectionData = builder.buildProductSelectionData(ride, paymentMethods)
            val passengerStates = ride.passengerStates
            val summaryItems = passengerStates.toPassengerSelections(respectiveProduct, false)
            val itemList = builder.buildItemList(
                ride = ride,
                items = respectiveProduct.options,
                summaryItems = summaryItems,
                shouldDisplayFareBreakdown = shouldDisplayFareBreakdown,
                shouldDisplayPaymentMethods = productSelectionData != null,
            )

            val data = RideDetailsData(
                items = itemList,
                isCancellable = ride.isCancellable,
                fareBreakdown = fareBreakdownData,
                paymentMethodData = productSelectionData,
                rideVersion = ride.version,
            )
            collector.emit(success(data))
        }
    }
}
