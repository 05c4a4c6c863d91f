/*
 * Keeps the shop screen's state and one-off signals in flows that this class, the configuration
 * step and the presenter all write to. The screen reads `state` and gets its snackbar texts and
 * close results by filtering the one signal flow by signal type. Actions that belong to only one
 * step (back, buy, change, product) go straight to that step. Location, option, date and time
 * actions, and navigation, check the current ViewState subtype first.
 */
package calrivik

import app.calrivik.CalriVikActions
import app.poi.PoiLocation
import app.text.TextRef
import app.ticketing.TicketValue.OptionType
import app.balance.PaymentMethod
import ixdafen.CalriVikUi
import ixdafen.TicketingPresenter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * The ticket shop screen's view model: the configuration step (config) and the product step
 * (presenter) share one state and one signal flow; each call goes to the step the state is in.
 */
class CalriVikViewModel internal constructor(
    private val config: app.calrivik.CalriVikViewModel,
    private val presenter: TicketingPresenter,
    private val mutableState: MutableStateFlow<ViewState>,
    private val signaler: MutableSharedFlow<Any>,
    private val coroutineScope: CoroutineScope,
) : CalriVikUi, CalriVikActions {

    /**
     * Read-only view of the shared MutableStateFlow, so updates made by the config step and by the
     * presenter both show here.
     */
    val state: StateFlow<ViewState> = mutableState

    /**
     * Only ShowError signals pass here and only Close signals pass in purchasedTicketIds, so both
     * flows can read the same signaler without seeing each other's items.
     */
    fun snackbarMessages(): Flow<TextRef> = signaler.filterIsInstance<ShowError>().map { it.message }

    /** The id of each ticket bought, or null when the shop closes without one. */
    fun purchasedTicketIds(): Flow<String?> = signaler.filterIsInstance<Close>().map { it.rideId }

    /**
     * In Config the config step reloads, in Shop the presenter refreshes, and while Loading a
     * Close(null) is sent. purchasedTicketIds then reports that Close(null) as null.
     */
    fun onNavigationClicked() {
        when (mutableState.value) {
            is ViewState.Config -> config.onLoad()
            is ViewState.Shop -> presenter.refresh()
            // emit suspends and this function does not, so the signal is sent from a coroutine
            // launched in the shared scope.
            ViewState.Loading -> coroutineScope.launch { signaler.emit(Close(null)) }
        }
    }

    /**
     * Back always reloads the config step, whatever state is current.
     */
    override fun onBackClicked() = config.onLoad()

    override fun onBuyNowClicked(paymentMethod: PaymentMethod, slug: String) = presenter.purchase(paymentMethod, slug)

    override fun onConfigChangeClicked() = presenter.clearSelection()

    override fun onTicketingProductClicked(slug: String) = presenter.selectProduct(slug)

    /**
     * In this function and the four below, Shop goes to the presenter and every other state,
     * Loading included, goes to the config step.
     */
    fun onLocationSelected(location: PoiLocation) = when (mutableState.value) {
        is ViewState.Shop -> presenter.selectLocation(location)
        else -> config.onLocationSelected(location)
    }

    fun onOptionChanged(slug: String, value: Any, type: OptionType) = when (mutableState.value) {
        is ViewState.Shop -> presenter.setOptionValue(slug, value, type)
        else -> config.onValueChanged(slug, value, type)
    }

    fun onGeolocationClicked(slug: String, type: OptionType) = when (mutableState.value) {
        is ViewState.Shop -> presenter.selectOption(slug, type)
        else -> config.onOptionSelected(slug, type)
    }

    fun onDateSelected(slug: String, epochMillis: Long, type: OptionType) = when (mutableState.value) {
        is ViewState.Shop -> presenter.selectTime(slug, epochMillis, type)
        else -> config.onTimeSelected(slug, epochMillis, type)
    }

    fun onTimeSelected(slug: String, hour: Int, minute: Int, type: OptionType) = when (mutableState.value) {
        is ViewState.Shop -> presenter.setQuantity(slug, hour, minute, type)
        else -> config.onCountSelected(slug, hour, minute, type)
    }
}
