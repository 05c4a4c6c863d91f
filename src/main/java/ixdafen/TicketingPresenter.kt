/*
 * Runs a ticket shop screen by reading and replacing one ViewState in a state flow, and it sends
 * one-off events (errors, close) through a shared flow. A collector started at construction loads
 * products whenever a Shop state has no tickets and turns each one into a display model. Each user
 * action casts the current state to Shop, throwing otherwise, then writes back a copy: an edited
 * option on the selected product through mapOptions, a changed selection, or a switch to Config.
 * Purchase runs in the scope, sets isLoading around the use case and reports the outcome as an
 * event.
 */
package ixdafen

import app.balance.PaymentMethod
import app.format.DisplayFormatter
import app.format.ZoneDisplayInfo
import app.payment6.FormatMoneyAction
import app.payment6.PurchaseUseCase
import app.poi.PoiLocation
import ticketing.TicketingOption
import app.ticketing.TicketValue.OptionType
import app.ticketing.TicketingProduct
import app.ticketing.TicketingProduct.PriceType
import ticketing.getValue
import shop.GetTicketingProductsAction
import ticketing.withDateForSlug
import ticketing.withLocation
import ticketing.withTime
import ticketing.withValue
import calrivik.Close
import calrivik.LocationSelection
import calrivik.ShowError
import calrivik.ViewState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

/**
 * The state flow and signaler are shared with whoever built this presenter; every action reads the
 * current value and replaces it rather than mutating it.
 */
internal class TicketingPresenter(
    private val eventSlug: String?,
    private val getTicketingProductsAction: GetTicketingProductsAction,
    private val timeProvider: ZoneDisplayInfo,
    private val timeFormatter: DisplayFormatter,
    private val formatMoneyAction: FormatMoneyAction,
    private val purchaseTicketingProductsAction: PurchaseUseCase,
    private val mutableState: MutableStateFlow<ViewState>,
    private val signaler: MutableSharedFlow<Any>,
    private val coroutineScope: CoroutineScope
) : TicketingActions {

    init {
        // Loads the products whenever the shop state has no tickets yet
        coroutineScope.launch {
            // This collector lives as long as coroutineScope; a successful load writes a Shop
            // whose tickets are filled, which the filter below then ignores.
            mutableState
                .filterIsInstance<ViewState.Shop>()
                .filter { it.tickets.isEmpty() }
                .collect { state ->
                    val configOptions = state.configOptions
                    // eventSlug may be null and is forwarded as is, together with the config
                    // options of the state that triggered the load.
                    when (val result = getTicketingProductsAction.execute(eventSlug, configOptions)) {
                        is GetTicketingProductsAction.Result.Success -> {
                            val displayModels = result.products.map { createProduct(it, configOptions) }
                            // The whole state is replaced, so any product selection or pending
                            // location choice is reset.
                            mutableState.value = ViewState.Shop(
                                isLoading = false,
                                tickets = displayModels,
                                selectedTicketingProductSlug = null,
                                configOptions = configOptions,
                                locationSelection = null
                            )
                        }
                        is GetTicketingProductsAction.Result.Error -> {
                            // On error only an event is sent; the state is left untouched.
                            signaler.emit(ShowError(result.error))
                        }
                    }
                }
        }
    }

    override fun selectTime(slug: String, time: Long, type: OptionType) {
        val state = mutableState.value as? ViewState.Shop ?: error("Unexpected state/step $mutableState}")
        mutableState.value = state.copy(
            tickets = state.tickets.mapOptions(state.selectedTicketingProductSlug, slug, type) {
                applyTimeOption(slug, time, it)
            }
        )
    }

    override fun selectProduct(ticketingProductSlug: String) {
        val state = mutableState.value as? ViewState.Shop ?: error("Unexpected state/step $mutableState}")
        mutableState.value = state.copy(selectedTicketingProductSlug = ticketingProductSlug)
    }

    override fun refresh() {
        val state = mutableState.value as? ViewState.Shop ?: error("Unexpected state/step $mutableState}")
        // Acts as a back step: the first call drops the product selection, and a call with nothing
        // selected closes the screen.
        if (state.selectedTicketingProductSlug != null) {
            mutableState.value = state.copy(selectedTicketingProductSlug = null)
        } else {
            // emit suspends, so it is launched in the scope.
            coroutineScope.launch {
                signaler.emit(Close(null))
            }
        }
    }

    override fun clearSelection() {
        val state = mutableState.value as? ViewState.Shop ?: error("Unexpected state/step $mutableState}")
        // Leaves the shop for the config step with the same config options; the loaded tickets are
        // not carried over.
        mutableState.value = ViewState.Config(
            isLoading = false,
            options = state.configOptions,
            locationSelection = null
        )
    }

    override fun setOptionValue(slug: String, value: Any, type: OptionType) {
        val state = mutableState.value as? ViewState.Shop ?: error("Unexpected state/step $mutableState}")
        mutableState.value = state.copy(
            tickets = state.tickets.mapOptions(state.selectedTicketingProductSlug, slug, type) {
                applyValueOption(value, it)
            }
        )
    }

    override fun purchase(paymentMethod: PaymentMethod, ticketingProductSlug: String) {
        val state = mutableState.value as? ViewState.Shop ?: error("Unexpected state/step $mutableState}")
        // The state is captured before launching, so the lookup and both isLoading writes use this
        // snapshot, and the final state is that snapshot with isLoading false.
        coroutineScope.launch {
            val product = state.tickets.firstOrNull { it.slug == ticketingProductSlug }
            // Throws inside the coroutine when the slug is unknown or its id is null; afterwards
            // product.id is smart-cast to non-null.
            if (product?.id == null) error("Ticketing product with slug $ticketingProductSlug must not be null")
            mutableState.value = state.copy(isLoading = true)
            val result = purchaseTicketingProductsAction.execute(
                ticketingProductId = product.id,
                eventSlug = eventSlug,
                purchaseOptions = (product.purchaseOptions + state.configOptions)
                    .associate { it.slug to it.getValue() }
                    .toV2(),
                redemptionOptions = product.redemptionOptions
                    .associate { it.slug to it.getValue() }
                    .toV2(),
                paymentMethod = paymentMethod
            )
            // Success closes the screen and passes the returned ride id.
            when (result) {
                is PurchaseUseCase.Result.Error -> signaler.emit(ShowError(result.error))
                is PurchaseUseCase.Result.Success -> signaler.emit(Close(result.rideId))
            }
            mutableState.value = state.copy(isLoading = false)
        }
    }

    override fun selectLocation(location: PoiLocation) {
        val state = mutableState.value as? ViewState.Shop ?: error("Unexpected state/step $mutableState}")
        // Throws IllegalArgumentException unless selectOption has stored a pending selection
        // first.
        require(state.locationSelection != null)
        // Which option gets the location comes from the pending selection, not from the arguments,
        // and the pending selection is cleared in the same write.
        mutableState.value = state.copy(
            tickets = state.tickets.mapOptions(
                selectedSlug = state.selectedTicketingProductSlug,
                optionSlug = state.locationSelection.slug,
                type = state.locationSelection.type
            ) { applyLocationOption(state.locationSelection.slug, location, it) },
            locationSelection = null
        )
    }

    override fun selectOption(slug: String, type: OptionType) {
        val state = mutableState.value as? ViewState.Shop ?: error("Unexpected state/step $mutableState}")
        // Only records which option awaits a location; selectLocation later applies it.
        mutableState.value = state.copy(locationSelection = LocationSelection(type, slug))
    }

    override fun setQuantity(slug: String, min: Int, max: Int, type: OptionType) {
        val state = mutableState.value as? ViewState.Shop ?: error("Unexpected state/step $mutableState}")
        // min and max go to withTime together with the zone info and formatter.
        mutableState.value = state.copy(
            tickets = state.tickets.mapOptions(
                state.selectedTicketingProductSlug,
                slug,
                type
            ) { applyRangeOption(slug, min, max, it) }
        )
    }

    private fun applyTimeOption(slug: String, time: Long, ticketingOption: TicketingOption): TicketingOption {
        return ticketingOption.withDateForSlug(timeFormatter, slug, time)
    }

    private fun applyLocationOption(slug: String, location: PoiLocation, ticketingOption: TicketingOption): TicketingOption {
        return ticketingOption.withLocation(slug, location)
    }

    private fun applyValueOption(value: Any, ticketingOption: TicketingOption): TicketingOption {
        return ticketingOption.withValue(value)
    }

    private fun applyRangeOption(slug: String, min: Int, max: Int, ticketingOption: TicketingOption): TicketingOption {
        return ticketingOption.withTime(timeProvider, timeFormatter, slug, min, max)
    }

    /**
     * The when covers both option types with no else branch, so a new OptionType value would fail
     * to compile here.
     */
    private fun TicketingProductDisplayModel.optionsOf(type: OptionType): List<TicketingOption> {
        return when (type) {
            OptionType.PURCHASE -> purchaseOptions
            OptionType.REDEMPTION -> redemptionOptions
        }
    }

    /**
     * Purchase options whose slug matches any config option are dropped. For example, config slugs
     * [date] and product options [date, zone] leave [zone].
     */
    private fun createProduct(product: TicketingProduct, configOptions: List<TicketingOption>): TicketingProductDisplayModel {
        return TicketingProductDisplayModel(
            id = product.id,
            slug = product.slug,
            name = product.name,
            description = product.description,
            priceText = if (product.price != null) {
                // The second argument is true only for PriceType.MIN prices.
                formatMoneyAction.formatMoney(product.price, product.priceType == PriceType.MIN)
            } else {
                null
            },
            purchaseOptions = product.purchaseOptions.filterNot { configOptions.map { it.slug }.contains(it.slug) },
            redemptionOptions = product.redemptionOptions
        )
    }

    /**
     * Returns a new list in which only the product whose slug equals selectedSlug is copied, with
     * one option list rewritten. For example, with selectedSlug "a", optionSlug "zone" and type
     * REDEMPTION, product "a" gets redemption options where only "zone" is transformed; other
     * products are returned unchanged.
     */
    private fun List<TicketingProductDisplayModel>.mapOptions(
        selectedSlug: String?,
        optionSlug: String,
        type: OptionType,
        transform: (TicketingOption) -> TicketingOption
    ): List<TicketingProductDisplayModel> {
        return map { v ->
            if (v.slug != selectedSlug) {
                v
            } else {
                // Options whose slug differs are kept as is; if no slug matches, the copy equals
                // the original.
                val value = v.optionsOf(type)
                    .map {
                        if (it.slug == optionSlug) {
                            transform(it)
                        } else {
                            it
                        }
                    }
                // The rewritten list goes back into the same field it was read from, which
                // optionsOf chose by type.
                when (type) {
                    OptionType.PURCHASE -> {
                        v.copy(purchaseOptions = value)
                    }
                    OptionType.REDEMPTION -> {
                        v.copy(redemptionOptions = value)
                    }
                }
            }
        }
    }
}
