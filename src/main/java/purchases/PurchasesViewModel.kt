/*
 * Keeps the state of a purchase history screen. Two collectors feed the repository's observed
 * purchase list and settling flag into one private state flow. That state is mapped to a view
 * state that splits failed purchases from past ones grouped by month and year. One-shot navigation
 * and error events go through a shared flow and are split into three typed streams. A purchase
 * must be selected with selectPurchase before openRide, openInvoice or settleDebit, and each of
 * them throws when nothing matching is selected; loadPurchases runs once at construction and again
 * on reload.
 */
package purchases

import androidx.lifecycle.viewModelScope
import app.balance.PaymentMethod
import app.contract.scopedTo
import app.flow.toLoggedStateFlow
import app.format.DateFormatter
import app.format.DateTimeSnapshot
import app.payment6.ContentRenderer
import app.payment6.FormatMoneyAction
import app.purchase.Purchase
import app.purchases.KeyValueStore
import app.result.Result
import app.text.TextRef
import app.text.TextRef.CREATOR.toResourceTextRef
import app.text.TextRef.CREATOR.toTextRef
import app.time.Timestamp
import app.time.toInstant
import app.ticketing2.render
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import purchase.LogoutListener

class PurchasesViewModel(
    private val purchasesRepository: KeyValueStore,
    private val settleDebitAction: LogoutListener,
    private val formatMoneyAction: FormatMoneyAction,
    private val formatPaymentMethodAction: ContentRenderer,
    private val timeFormatter: DateFormatter,
    private val timeProvider: DateTimeSnapshot,
) :
    ViewModelBase() {
    sealed interface Event {
        data class ErrorEvent(val message: TextRef) : Event
        data class RideIdEvent(val rideId: String) : Event
        data class InvoiceUrlEvent(val url: String) : Event
    }

    private data class PurchasesState(
        val purchases: List<Purchase>,
        val isRefreshing: Boolean,
        val isSettlingDebits: Boolean,
        val selectedPurchaseId: String?,
    )

    /**
     * isRefreshing starts true, so the first render shows a refresh until either the observed list
     * arrives or the first loadPurchases finishes.
     */
    private val state: MutableStateFlow<PurchasesState> = PurchasesState(
        purchases = emptyList(),
        isRefreshing = true,
        isSettlingDebits = false,
        selectedPurchaseId = null,
    ).toLoggedStateFlow(viewModelScope, tag = "Purchases")

    /**
     * Started eagerly with an initial value built from the current state, so uiState always has a
     * value. Every state change, including a selection change, reformats the whole purchase list.
     */
    override val uiState: StateFlow<PurchasesViewState> =
        state.map {
            it.buildUiState()
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = state.value.buildUiState()
        )

    /**
     * Created with no replay and no extra buffer, so an event emitted while nothing collects is
     * lost rather than kept for a later collector.
     */
    private val events = MutableSharedFlow<Event>()

    override val invoiceUrls: Flow<String> = events
        .filterIsInstance<Event.InvoiceUrlEvent>()
        .map { it.url }

    override val rideIds: Flow<String> = events
        .filterIsInstance<Event.RideIdEvent>()
        .map { it.rideId }

    /**
     * Only this stream is passed through scopedTo; the ride and invoice streams are exposed
     * directly.
     */
    override val errorMessages: Flow<TextRef> = events
        .filterIsInstance<Event.ErrorEvent>()
        .map { it.message }
        .scopedTo(viewModelScope)

    init {
        viewModelScope.launch {
            // Each emission replaces the purchase list wholesale and ends the refreshing state,
            // independent of any read still running in loadPurchases.
            purchasesRepository.observeChanges.collect {
                state.update { old -> old.copy(purchases = it, isRefreshing = false) }
            }
        }
        viewModelScope.launch {
            purchasesRepository.observeValues.collect {
                state.update { old -> old.copy(isSettlingDebits = it) }
            }
        }

        loadPurchases()
    }

    /**
     * A null id returns null without scanning. An id no longer in the current list also yields
     * null, and with duplicate ids the first match wins.
     */
    private fun List<Purchase>.findById(purchaseId: String?): Purchase? {
        if (purchaseId == null) {
            return null
        }
        return firstOrNull { it.purchaseId == purchaseId }
    }

    private fun PurchasesState.getSelectedPurchase(): Purchase? {
        return purchases.findById(selectedPurchaseId)
    }

    private fun formatMonthYear(date: Timestamp): String {
        return timeFormatter.formatInstant(date.toInstant(), timeProvider.zone, DateFormatter.FormatStyle2.MONTH_YEAR).toString()
    }

    private fun formatDateShortOrToday(date: Timestamp): String {
        return timeFormatter.formatInstant(date.toInstant(), timeProvider.zone, DateFormatter.FormatStyle2.DATE_SHORT_OR_TODAY).toString()
    }

    private fun formatTime(date: Timestamp): String {
        return timeFormatter.formatInstant(date.toInstant(), timeProvider.zone, DateFormatter.FormatStyle2.TIME).toString()
    }

    /**
     * groupBy keeps keys and items in first-seen order, so months follow the list order rather
     * than being sorted. For example, purchases dated March, February, March give a March group of
     * two, then a February group of one.
     */
    private fun List<Purchase>.groupByDate(): Map<TextRef, List<PurchaseItem.Past>> =
        groupBy {
            formatMonthYear(it.date).toTextRef()
        }.mapValues { entry ->
            entry.value.map { it.toPurchaseItem() }
        }

    /**
     * hasDetails depends only on a ride id being present. hasInvoice needs a non-null, non-empty
     * URL. Each charge maps one-for-one to a payment row.
     */
    private fun Purchase.toPurchaseItem(): PurchaseItem.Past =
        PurchaseItem.Past(
            id = purchaseId,
            rideId = rideId,
            price = formatMoneyAction.formatMoney(amount),
            title = title?.toTextRef(),
            description = description?.toTextRef(),
            date = formatDateShortOrToday(date),
            time = formatTime(date),
            hasDetails = rideId != null,
            hasInvoice = !invoiceUrl.isNullOrEmpty(),
            receiptsUrls = receiptUrls,
            paymentMethodsInfo = payments.map { charge ->
                when (charge) {
                    is Purchase.Charge.Charged -> PurchaseItem.Past.PaymentInfo(
                        title = formatPaymentMethodAction.render(charge.paymentMethod),
                        price = formatMoneyAction.formatMoney(charge.amount),
                        iconRes = iconFor(charge.paymentMethod.type)
                    )

                    is Purchase.Charge.Discount -> PurchaseItem.Past.PaymentInfo(
                        title = R.string.payment_discount.toResourceTextRef(),
                        price = formatMoneyAction.formatMoney(charge.amount),
                        iconRes = R.drawable.ic_discount
                    )

                    // For no charge, the price slot carries the "no charge" text, with an empty
                    // title and no icon.
                    Purchase.Charge.NoCharge -> PurchaseItem.Past.PaymentInfo(
                        title = TextRef.EMPTY,
                        price = R.string.no_charge.toResourceTextRef(),
                        iconRes = null
                    )
                }
            }
        )

    private fun Purchase.toFailedItem(): PurchaseItem.Failed =
        PurchaseItem.Failed(
            id = purchaseId,
            rideId = rideId,
            price = formatMoneyAction.formatMoney(amount),
            title = title?.toTextRef(),
            description = description?.toTextRef(),
            date = formatDateShortOrToday(date),
            time = formatTime(date),
            hasDetails = rideId != null,
        )

    /**
     * Gives the selected purchase the same failed or past form it has in its section of the list.
     */
    private fun Purchase.toListItem(): PurchaseItem {
        if (state == Purchase.PurchaseState.FAILED) {
            return toFailedItem()
        }
        return toPurchaseItem()
    }

    private fun PurchasesState.buildUiState(): PurchasesViewState {
        // The FAILED check splits purchases so each lands in exactly one of the two collections.
        val failedPurchaseItems: List<PurchaseItem.Failed> = purchases.filter { it.state == Purchase.PurchaseState.FAILED }.map { it.toFailedItem() }
        val groupPurchases: Map<TextRef, List<PurchaseItem.Past>> = purchases
            .filter { it.state != Purchase.PurchaseState.FAILED }
            .groupByDate()

        return PurchasesViewState(
            failedPurchases = failedPurchaseItems,
            purchases = groupPurchases,
            selectedPurchase = getSelectedPurchase()?.toListItem(),
            isSettlingDebits = isSettlingDebits,
            isRefreshing = isRefreshing
        )
    }

    override fun openRide() {
        // Fails synchronously in the caller when nothing is selected or the selection is no longer
        // in the list. Only the emit is launched, because it suspends.
        val purchase = state.value.getSelectedPurchase() ?: throw IllegalArgumentException("No purchase selected")
        val rideId = purchase.rideId ?: throw IllegalArgumentException("Ride ID not found")

        viewModelScope.launch {
            events.emit(Event.RideIdEvent(rideId))
        }
    }

    override fun selectPurchase(purchaseId: String) {
        state.update {
            it.copy(selectedPurchaseId = purchaseId)
        }
    }

    override fun clearSelection() {
        state.update { it.copy(selectedPurchaseId = null) }
    }

    override fun openInvoice() {
        val purchase = state.value.getSelectedPurchase() ?: throw IllegalArgumentException("No purchase selected")
        val invoiceUrl = purchase.invoiceUrl ?: throw IllegalArgumentException("Invoice URL not found")

        viewModelScope.launch {
            events.emit(Event.InvoiceUrlEvent(invoiceUrl))
        }
    }

    /**
     * Refreshing is set true inside the coroutine and reset after read whatever its outcome. A
     * successful read adds nothing here because the list arrives through observeChanges.
     */
    override fun loadPurchases() {
        viewModelScope.launch {
            state.update { it.copy(isRefreshing = true) }
            when (val result = purchasesRepository.read()) {
                is Result.Failure -> {
                    // The failure's message is forwarded as-is to errorMessages collectors; the
                    // current purchase list stays unchanged.
                    events.emit(Event.ErrorEvent(result.error.message))
                }
                is Result.Success -> {
                }
            }
            state.update { it.copy(isRefreshing = false) }
        }
    }

    override fun reload() {
        // clear is called synchronously before loadPurchases launches its read.
        purchasesRepository.clear()
        loadPurchases()
    }

    override fun settleDebit(paymentMethod: PaymentMethod) {
        // The purchase is captured before launching, so a selection change during the call does
        // not alter which purchase is settled.
        val purchase = state.value.getSelectedPurchase() ?: throw IllegalArgumentException("No purchase selected")
        viewModelScope.launch {
            // On success, the purchase id is stored through put and the selection is cleared. On
            // failure, the selection stays and an error event is emitted.
            when (val result = settleDebitAction.fetchSecureElement(purchase.purchaseId, paymentMethod)) {
                is Result.Success -> {
                    purchasesRepository.put(purchase.purchaseId)
                    clearSelection()
                }
                is Result.Failure -> {
                    events.emit(Event.ErrorEvent(result.error.message))
                }
            }
        }
    }
}
