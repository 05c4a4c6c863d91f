/*
 * Fetches the available personal discounts once at construction and keeps them in a state flow
 * that starts as Loading and becomes Ready, with the first discount selected. The UI reads a
 * mapped copy of that state, error texts from the error handler's source, and unit signals for a
 * completed purchase or a cleared error, both split out of one shared event flow. Submitting,
 * selecting, picking a date and clearing errors all expect Ready, and each throws while still
 * Loading. A purchase sets the purchasing flag, awaits the quote source, then writes Ready again
 * with the flag off.
 */
package app.tracking2

import app.contract.values
import androidx.lifecycle.viewModelScope
import api.models.AvailableDiscount
import app.balance.Money
import app.balance.PaymentMethod
import app.contract.StateFactoryHolder
import app.contract.values
import app.flow.toLoggedStateFlow
import app.format.DateFormatter
import app.format.DateTimeSnapshot
import app.net.toInstant
import app.payment6.FailureFetcher
import app.payment6.FormatMoneyAction
import app.payment6.PurchaseResult
import app.payment6.TimedQuoteSource
import app.resources.AppResourceIds
import app.result.Result
import app.text.TextRef
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.await
import java.time.Instant

class LanroDexViewModel(
    private val getAvailableLanroDexAction: FailureFetcher,
    private val formatMoneyAction: FormatMoneyAction,
    private val purchasePersonalDiscountAction: TimedQuoteSource,
    private val timeFormatter: DateFormatter,
    private val timeProvider: DateTimeSnapshot,
) : StateViewModel() {

    /**
     * Single holder of screen state; every method reads state.value and replaces it whole rather
     * than changing fields in place.
     */
    private val state: MutableStateFlow<PersonalDiscountPurchaseState> =
        PersonalDiscountPurchaseState.Loading.toLoggedStateFlow(viewModelScope, "LanroDex")

    /**
     * The initial value is computed from the current state, so uiState has a value at once, and
     * Eagerly keeps the mapping running even with no collector.
     */
    override val uiState: StateFlow<PersonalDiscountDetailsState> = state.map { it.toUiState() }.stateIn(viewModelScope, SharingStarted.Eagerly, state.value.toUiState())

    private val errorHandler = StateFactoryHolder.factory.create()

    /**
     * Error texts pushed through errorHandler.emit reach the UI here, separately from the Unit
     * event flows below.
     */
    override val eventFlow: Flow<TextRef> = errorHandler.provideSource().values()

    // One-shot events, split by type into the flows below
    private val events = MutableSharedFlow<Any>()

    /**
     * With no replay and no buffer, an event emitted while nothing collects is dropped, and emit
     * suspends until every current collector has taken it.
     */
    override val trackingState: Flow<Unit> = events.filterIsInstance<PurchaseCompletedEvent>().map { }

    override val routeState: Flow<Unit> = events.filterIsInstance<ClearErrorEvent>().map { }

    init {
        // Runs while state is still Loading, so a successful fetch moves the screen to Ready.
        loadDiscounts()
    }

    private fun loadDiscounts() = viewModelScope.launch {
        when (val failureFetcherResult = getAvailableLanroDexAction.fetchFailure()) {
            is Result.Success -> {
                // Both branches build the same Ready value, so a later reload replaces the list
                // and resets the selection to the first card; an empty list gives a null
                // selection.
                when (state.value) {
                    PersonalDiscountPurchaseState.Loading -> {
                        val domainCards = failureFetcherResult.data.toDomainCards()
                        state.value = PersonalDiscountPurchaseState.Ready(
                            lanroDex = domainCards,
                            selectedItem = domainCards.firstOrNull(),
                            isPurchasingPersonalDiscount = false,
                        )
                    }
                    is PersonalDiscountPurchaseState.Ready -> {
                        val domainCards = failureFetcherResult.data.toDomainCards()
                        state.value = PersonalDiscountPurchaseState.Ready(
                            lanroDex = domainCards,
                            selectedItem = domainCards.firstOrNull(),
                            isPurchasingPersonalDiscount = false,
                        )
                    }
                }
            }
            is Result.Failure -> {
                when (failureFetcherResult.error) {
                    FailureFetcher.FailureReason.ConnectivityFailure -> errorHandler.emit(TextRef.ofResource(AppResourceIds.connectionErrorText))
                    FailureFetcher.FailureReason.GenericFailure -> errorHandler.emit(TextRef.ofResource(AppResourceIds.genericErrorText))
                    // An interrupted fetch shows no message and only clears the purchasing flag,
                    // if the state is already Ready.
                    FailureFetcher.FailureReason.InterruptedFailure -> when (val value = state.value) {
                        PersonalDiscountPurchaseState.Loading -> Unit
                        is PersonalDiscountPurchaseState.Ready -> {
                            state.value = value.copy(isPurchasingPersonalDiscount = false)
                        }
                    }
                }
            }
        }
    }

    /**
     * Formats the instant as a short date in the snapshot's zone and wraps the result as plain
     * text.
     */
    private fun Instant.toDomainDate(): TextRef = TextRef.ofString((timeFormatter.formatInstant(this, timeProvider.zone, DateFormatter.FormatStyle2.DATE_SHORT)).toString())

    /**
     * One card per discount, in the same order. A discount with no validFrom gets null for both
     * date fields, and only RELATIVE_TO_CREATION discounts let the user pick a date.
     */
    private fun List<AvailableDiscount>.toDomainCards(): List<PersonalDiscountItem> = this.map { discount ->
        PersonalDiscountItem(
            id = discount.id,
            title = discount.title,
            subtitle = TextRef.ofString(discount.subtitle),
            costText = formatMoneyAction.formatMoney(
                Money(discount.price.amount, discount.price.currency),
            ),
            validFromDateText = (discount.validFrom?.let { it.toInstant().toDomainDate() }),
            validFromDate = discount.validFrom?.toInstant(),
            selectDateEnabled = discount.type == AvailableDiscount.Type.RELATIVE_TO_CREATION,
        )
    }

    override fun submit(paymentMethod: PaymentMethod) {
        viewModelScope.launch {
            when (val previousState = state.value) {
                is PersonalDiscountPurchaseState.Ready -> {
                    val selectedItem = previousState.selectedItem
                    // A missing selection or an empty list emits the generic error and leaves the
                    // state untouched, so no purchase starts.
                    if (selectedItem == null || previousState.lanroDex.isEmpty()) {
                        errorHandler.emit(TextRef.ofResource(AppResourceIds.genericErrorText))
                    } else {
                        // Shows the purchase as running before the suspending call below.
                        state.value = previousState.copy(isPurchasingPersonalDiscount = true)
                        // The date set through setLastUpdated is sent as validFrom; a card with no
                        // date falls back to the current instant from the system clock, not from
                        // timeProvider.
                        val personalDiscountPurchaseResult = purchasePersonalDiscountAction.quoteAt(
                            cardId = selectedItem.id,
                            paymentMethod = paymentMethod,
                            validFrom = selectedItem.validFromDate ?: Instant.now(),
                        ).await()
                        // Starts again from the state read before the purchase, with the flag
                        // turned off.
                        state.value = previousState.copy(isPurchasingPersonalDiscount = false)
                        when (personalDiscountPurchaseResult) {
                            is PurchaseResult.Success -> events.emit(PurchaseCompletedEvent)
                            PurchaseResult.ConnectivityError -> errorHandler.emit(TextRef.ofResource(AppResourceIds.connectionErrorText))
                            is PurchaseResult.UnknownError -> {
                                val errorCodes = personalDiscountPurchaseResult.message
                                // The message of the result's error is shown in place of the
                                // generic message when present.
                                if (errorCodes != null) {
                                    errorHandler.emit(errorCodes)
                                } else {
                                    errorHandler.emit(TextRef.ofResource(AppResourceIds.genericErrorText))
                                }
                            }
                        }
                    }
                }
                is PersonalDiscountPurchaseState.Loading -> error("Unexpected state ${state}}")
            }
        }
    }

    /**
     * Accepts null to clear the selection.
     */
    override fun select(item: PersonalDiscountItem?) {
        when (val previousState = state.value) {
            is PersonalDiscountPurchaseState.Ready -> {
                // Skips the write when the new item has the current selection's id: with id 7
                // selected, choosing id 7 returns at once, while choosing null or id 9 replaces
                // the selection.
                if (previousState.selectedItem != null && previousState.selectedItem.id == item?.id) {
                    return
                }
                state.value = previousState.copy(selectedItem = item)
            }
            is PersonalDiscountPurchaseState.Loading -> error("Unexpected state ${state}}")
        }
    }

    /**
     * Emits on the shared event flow, which routeState exposes as a Unit signal; nothing in the
     * state changes.
     */
    override fun clearError() {
        viewModelScope.launch {
            when (state.value) {
                is PersonalDiscountPurchaseState.Ready -> {
                    events.emit(ClearErrorEvent)
                }
                is PersonalDiscountPurchaseState.Loading -> error("Unexpected state ${state}}")
            }
        }
    }

    /**
     * With no card selected, the selection stays null and the date is dropped.
     */
    override fun setLastUpdated(selectedDate: Instant) {
        when (val previousState = state.value) {
            is PersonalDiscountPurchaseState.Ready -> {
                // Only the selected copy gets the new date. The matching entry in
                // lanroDex keeps its original values.
                state.value = previousState.copy(
                    selectedItem = previousState.selectedItem?.copy(
                        validFromDateText = selectedDate.toDomainDate(),
                        validFromDate = selectedDate,
                    ),
                )
            }
            is PersonalDiscountPurchaseState.Loading -> error("Unexpected state ${state}}")
        }
    }
}
