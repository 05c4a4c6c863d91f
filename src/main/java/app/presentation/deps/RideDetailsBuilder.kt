/*
 * Builds the ride-details screen model from a live ride stream. observeRideDetails hands each ride
 * to ProductFlowCollector. That collector reads the internal action fields and calls back into the
 * internal builders here for the fare breakdown, the payment-method data and the item list. The
 * fare breakdown and payment data must exist before the item list, because whether they are
 * present decides which flag chips a charged price item carries. All money text goes through
 * FormatMoneyAction.
 */
package app.presentation.deps

import api.models.ItemState
import api.models.Ride
import app.balance.Money
import app.balance.PaymentMethod
import app.brand.GoogleBrand
import app.bootstrap3.GetAllProductsAction
import app.data.repository.DataRepository
import app.display.PaymentState
import app.display.RideState.TripState
import app.display.toPaymentState
import app.display.toRideState
import app.payment.toDomain
import app.payment6.FormatMoneyAction
import app.payment6.ContentRenderer
import app.payment6.PaymentSetupLoader
import app.resources.AppResourceIds
import ride.details.SpacingResources
import ride.details.StringResources
import app.text.TextRef
import ride.payment.PaymentMethodData
import ride.payment.RideDetailsItem
import app.pricing.FareBreakdown
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.rx3.asFlow
import app.result.Result
import app.status.Status

internal class RideDetailsBuilder(
    private val rideObserver: DataRepository,
    internal val getAllProductsAction: GetAllProductsAction,
    private val formatMoneyAction: FormatMoneyAction,
    private val formatPaymentMethodAction: ContentRenderer,
    internal val loadPaymentSetupAction: PaymentSetupLoader,
) : DriverData {

    /**
     * The returned flow is cold: each collection subscribes to the ride observable for rideId via
     * asFlow and feeds every ride to a new ProductFlowCollector that emits into this flow.
     */
    override suspend fun observeRideDetails(rideId: String): Flow<Result<RideDetailsData, Status>> = flow {
        rideObserver
            .observeRide(rideId)
            .asFlow()
            .collect(
                ProductFlowCollector(
                    builder = this@RideDetailsBuilder,
                    collector = this,
                ),
            )
    }

    /**
     * Items keep a fixed order: createNameChip, the payment status item, the count chip, the
     * surcharge item, createSubtitleChip, the summary items, the merged passenger and option
     * items, then createStatusChip. The nullable entries are added only when their builder returns
     * non-null; the count chip and both lists are always added.
     */
    internal fun buildItemList(
        ride: Ride,
        items: List<*>,
        summaryItems: List<PassengerSelection>,
        shouldDisplayFareBreakdown: Boolean,
        shouldDisplayPaymentMethods: Boolean,
    ): List<RideDetailsItem> = buildList {
        createNameChip(ride)?.let { nameChip ->
            add(nameChip)
        }

        buildStatusItem(ride, shouldDisplayFareBreakdown, shouldDisplayPaymentMethods)?.let { statusChip ->
            add(statusChip)
        }

        add(createCountChip(ride))

        buildPromoItem(ride)?.let { promoChip ->
            add(promoChip)
        }

        createSubtitleChip(ride)?.let { subtitleChip ->
            add(subtitleChip)
        }

        addAll(createSummaryItems(summaryItems))
        addAll(createMergedItems(passengers = ride.passengers, items = items))
        createStatusChip(ride)?.let { statusChip -> add(statusChip) }
    }

    /**
     * Maps the ride's payment state to at most one item. None gives nothing, CustomMessage and
     * NotCharged give a plain message, and Calculated gives the formatted price. Charged gives a
     * simple price item, or an overflow item when flag chips exist.
     */
    private fun buildStatusItem(ride: Ride, shouldDisplayFareBreakdown: Boolean, shouldDisplayPaymentMethods: Boolean): RideDetailsItem? {
        val paymentState1 = ride.toPaymentState()
        return when (paymentState1) {
            PaymentState.None -> null
            is PaymentState.CustomMessage -> RideDetailsItem(
                icon = GoogleBrand.icon,
                mainText = TextRef.ofString(paymentState1.message),
                content = RideDetailsItem.RideDetailsContent.TextContent(text = TextRef.EMPTY),
            )

            PaymentState.NotCharged -> RideDetailsItem(
                icon = GoogleBrand.icon,
                mainText = TextRef.ofResource(AppResourceIds.notCharged),
                content = RideDetailsItem.RideDetailsContent.TextContent(text = TextRef.EMPTY),
            )

            is PaymentState.Calculated -> RideDetailsItem(
                icon = GoogleBrand.icon,
                mainText = createRequest(formatMoneyAction, paymentState1.price, paymentState1.basePrice, paymentState1.discount),
                content = RideDetailsItem.RideDetailsContent.TextContent(text = TextRef.EMPTY),
            )

            is PaymentState.Charged -> {
                // Chips depend on whether a fare breakdown and a payment-method selection will be
                // offered; with neither, the list is empty and the simple price item is used.
                val list = buildFlagChips(useFareBreakdown = shouldDisplayFareBreakdown, usePaymentMethods = shouldDisplayPaymentMethods)
                if (list.isEmpty()) {
                    buildPriceItem(paymentState1)
                } else {
                    buildPriceItemWithList(paymentState1, list)
                }
            }
        }
    }

    internal fun buildProductSelectionData(ride: Ride, paymentMethods: List<PaymentMethod>): PaymentMethodData? {
        // Payment methods can only be changed before the ride has picked up the passenger
        val isEligible = paymentMethods.isNotEmpty() && (
            ride.toRideState() is TripState.FutureTrip ||
                ride.toRideState() is TripState.TripProgress.StartingSoon ||
                ride.toRideState() is TripState.TripProgress.MovingToPickup ||
                ride.toRideState() is TripState.TripProgress.ArrivedAtPickup
            )

        return if (isEligible) {
            // selectedPaymentMethod is null when the ride has no payment method; each offered
            // method is paired with the type name rendered by the ContentRenderer.
            PaymentMethodData(
                selectedPaymentMethod = ride.paymentMethod?.let { it.toDomain() },
                paymentMethods = paymentMethods.map { PaymentMethodData.PaymentMethodInfo(paymentMethod = it, paymentMethodTypeName = formatPaymentMethodAction.render(data = it)) },
            )
        } else {
            null
        }
    }

    /**
     * Appears only when the ride has a surcharge; its amount and currency are copied into a Money
     * value for formatting.
     */
    private fun buildPromoItem(ride: Ride): RideDetailsItem? = ride.surcharge?.let {
        RideDetailsItem(
            icon = SpacingResources.spacingSmall,
            mainText = TextRef.ofResource(resId = StringResources.confirmRes),
            content = RideDetailsItem.RideDetailsContent.TextContent(text = formatMoneyAction.formatMoney(money = Money(amount = it.amount.amount, currency = it.amount.currency))),
        )
    }

    private fun buildPriceItem(paymentState: PaymentState.Charged) = RideDetailsItem(
        icon = GoogleBrand.icon,
        mainText = paymentState.getPriceAmount(),
        content = RideDetailsItem.RideDetailsContent.TextContent(text = paymentState.formatPrice()),
    )

    /**
     * The main text becomes a fixed resource, the chips go into overflow content, and the payment
     * method and formatted price move into the hint text.
     */
    private fun buildPriceItemWithList(paymentState: PaymentState.Charged, list: List<RideDetailsItem.RideDetailsContent.OverflowIcon.OverflowItem>): RideDetailsItem = RideDetailsItem(
        icon = GoogleBrand.icon,
        mainText = TextRef.ofResource(resId = StringResources.errorRes),
        content = RideDetailsItem.RideDetailsContent.OverflowIcon(list),
        hintText = TextRef.ofResource(StringResources.hintRes, paymentState.getPriceAmount(), paymentState.formatPrice()),
    )

    /**
     * Returns null when the ride has no itemState, or when itemState.hasEntries() is false even
     * after the breakdown is built. Otherwise it returns the components sorted by
     * ItemSortComparator, plus a total resolved by createResolvedKey for the current ride state.
     */
    internal fun buildFareBreakdownData(ride: Ride): FareBreakdown? {
        val itemState = ride.itemState
        if (itemState != null) {
            val sortedComponents = itemState.components.sortedWith(ItemSortComparator())
            val items = sortedComponents.map { component ->
                buildFareComponent(component)
            }

            val armCond = itemState.createResolvedKey(ride.toRideState())

            val totalDisplay = formatMoneyAction.formatMoney(armCond)
            val fareBreakdown = FareBreakdown(
                items = items,
                totalPrice = totalDisplay,
            )
            return fareBreakdown.takeIf { itemState.hasEntries() }
        } else {
            return null
        }
    }

    /**
     * A line's amount is the unit amount times quantity: for example, 250 with quantity 3 formats
     * 750 in the same currency. A component without an amount shows empty text, and a null name
     * becomes an empty string.
     */
    private fun buildFareComponent(component: ItemState.Component): FareBreakdown.Item = FareBreakdown.Item(
        name = component.name.orEmpty(),
        quantity = component.quantity,
        amount = component.amount?.let { amount ->
            val mult = Money(
                amount = amount.amount * component.quantity,
                currency = amount.currency,
            )

            formatMoneyAction.formatMoney(mult)
        } ?: TextRef.EMPTY,
    )

    private fun PaymentState.Charged.getPriceAmount(): TextRef = method.toDomain()
        ?.let { type ->
            formatPaymentMethodAction.render(data = type)?.let { value ->
                return value
            }
        } ?: TextRef.EMPTY

    /**
     * Formats price, base price and discount through createRequest, the same way as the Calculated
     * state.
     */
    private fun PaymentState.Charged.formatPrice(): TextRef = createRequest(formatMoneyAction, price, basePrice, discount)

    /**
     * Passes the two display flags through to createFlagChips under its own parameter names.
     */
    private fun buildFlagChips(useFareBreakdown: Boolean, usePaymentMethods: Boolean) =
        createFlagChips(hasFareDetails = useFareBreakdown, hasPayment = usePaymentMethods)
}
