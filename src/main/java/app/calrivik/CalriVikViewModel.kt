/*
 * Runs a ticket-configuration flow as a state machine in mutableState, and sends one-off events
 * such as errors and close requests through signaler. Whenever the state becomes Loading, the shop
 * config is fetched. The state then moves to Config, or straight to Shop if no options came back.
 * In Config, callbacks rewrite the state through the ticketing extension functions;
 * onOptionSelected must come before onLocationSelected, and onConfirm moves on to Shop.
 */
package app.calrivik

import app.format.DisplayFormatter
import app.format.ZoneDisplayInfo
import app.poi.PoiLocation
import app.result.Result as TicketSelection
import app.ticketing.ConfigOption
import app.ticketing.TicketValue.OptionType
import app.ticketing.shop.Transformer
import app.ticketing.withDateForSlug
import app.ticketing.withLocation
import app.ticketing.withTime
import app.ticketing.withValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import calrivik.Close
import calrivik.LocationSelection
import calrivik.ShowError
import calrivik.ViewState as State

internal class CalriVikViewModel(
    getTicketingShopConfigAction: Transformer,
    private val timeProvider: ZoneDisplayInfo,
    private val timeFormatter: DisplayFormatter,
    private val mutableState: MutableStateFlow<State>,
    private val signaler: MutableSharedFlow<Any>,
    private val coroutineScope: CoroutineScope
) : CalriVikEvents {

    init {
        // Loads the shop configuration each time the state switches to Loading
        coroutineScope.launch {
            // The collector runs for the life of coroutineScope, so moving the state back to
            // Loading later fetches the config again.
            mutableState.filterIsInstance<State.Loading>().collect {
                when(val result = getTicketingShopConfigAction.transform()){
                    is TicketSelection.Failure -> signaler.emit(ShowError(result.error.message))
                    is TicketSelection.Success -> {
                        // An empty option list skips the Config step entirely.
                        when(result.data.isEmpty()) {
                            true -> showResults(emptyList())
                            else -> mutableState.value = State.Config(false, result.data, null)
                        }
                    }
                }
            }
        }
    }

    private fun showResults(configOptions: List<ConfigOption>) {
        mutableState.value = State.Shop(true, emptyList(), null, configOptions, null)
    }

    override fun onTimeSelected(slug: String, time: Long, type: OptionType) {
        mutableState.updateState {
            withDateForSlug(
                timeFormatter = timeFormatter,
                slug = slug,
                epochMillis = time
            )
        }
    }

    /**
     * Throws IllegalStateException unless the state is Config; the chosen options carry over into
     * the Shop state.
     */
    override fun onConfirm() {
        check(mutableState.value is State.Config) { "Unexpected state/step $mutableState}" }
        val configuration = mutableState.value as State.Config
        showResults(configuration.options)
    }

    override fun onLoad() {
        check(mutableState.value is State.Config) { "Unexpected state/step $mutableState}" }
        // emit suspends, so it needs its own coroutine; the state itself is not changed here.
        coroutineScope.launch { signaler.emit(Close(null)) }
    }

    override fun onValueChanged(slug: String, value: Any, type: OptionType) {
        mutableState.updateState {
            // Only a receiver whose slug matches gets the new value; all others pass through
            // unchanged.
            when(this.slug){
                slug -> withValue(value)
                else -> this
            }
        }
    }

    override fun onLocationSelected(location: PoiLocation) {
        check(mutableState.value is State.Config) { "Unexpected state/step $mutableState}" }
        val configuration = mutableState.value as State.Config
        // Needs an earlier onOptionSelected call, which stored the slug being edited; otherwise it
        // throws IllegalArgumentException.
        require(configuration.locationSelection != null)
        mutableState.updateState { withLocation(slug = configuration.locationSelection!!.slug, location = location) }
        // The pending selection is cleared after the location is applied, so a second call without
        // a new onOptionSelected fails the require above.
        mutableState.update { (it as State.Config).copy(locationSelection = null) }
    }

    override fun onOptionSelected(slug: String, type: OptionType) {
        check(mutableState.value is State.Config) { "Unexpected state/step $mutableState}" }
        val configuration = mutableState.value as State.Config
        // Stores which slug and type the next onLocationSelected applies to.
        mutableState.value = configuration.copy(locationSelection = LocationSelection(type, slug))
    }

    override fun onCountSelected(slug: String, count: Int, index: Int, type: OptionType) {
        mutableState.updateState { withTime(timeProvider, timeFormatter, slug, count, index) }
    }
}
