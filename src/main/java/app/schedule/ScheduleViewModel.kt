/*
 * Drives a station schedule screen by keeping a private State flow and mapping each value through
 * ScreenMapper into the exposed view state. When the station has a schedule URL, construction
 * streams the ride's drop-off time and loads schedules. Calling reload repeats only the load.
 * Failures from either source go as messages to settings, whose source backs loadingState.
 */
package app.schedule

import androidx.lifecycle.viewModelScope
import app.contract.StateFactoryHolder
import app.display.Station
import app.flow.toLoggedStateFlow
import app.result.Result
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.launch

class ScheduleViewModel(
    streamDropOffTimeAction: StreamDropOffTimeAction,
    private val loadStationSchedulesAction: LoadStationSchedulesAction,
    timeFormatter: TimeFormatter,
    addressFormatter: AddressFormatter,
    station: Station,
    private val rideId: String,
) : ScreenViewModel() {
    /**
     * Every method changes this through copy, so each update replaces the whole value.
     */
    private val mutableState = State.initialState(station).toLoggedStateFlow(viewModelScope, "Stations")
    /**
     * This starts eagerly and is seeded with a screen built from the current state, so a value
     * exists before any collector and before the first mapped emission.
     */
    override val state: StateFlow<StationsViewState> = mutableState
        .map { state ->
            ScreenMapper.buildScreen(state, addressFormatter, timeFormatter)
        }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = ScreenMapper.buildScreen(mutableState.value, addressFormatter, timeFormatter)
        )

    private val settings = StateFactoryHolder.factory.create()

    override val loadingState = settings.provideSource()

    init {
        // load drop off time
        if (!station.publicTransportScheduleUrl.isNullOrEmpty()) {
            viewModelScope.launch {
                streamDropOffTimeAction.stream(rideId).collectLatest { result ->
                    when (result) {
                        is Result.Success -> {
                            mutableState.value = mutableState.value.copy(dropOffTime = result.data)
                        }

                        is Result.Failure -> settings.emit(result.error.message)
                    }
                }
            }

            // Launch returns at once, so this load runs alongside the drop-off stream and does not
            // wait for it.
            reload()
        }
    }

    override fun selectPage(index: Int) {
        mutableState.value = mutableState.value.copy(selectedTabIndex = index)
    }

    override fun reload() {
        // The flag is set before the coroutine starts, so the mapped screen shows fetching at
        // once. Both result branches clear it.
        mutableState.value = mutableState.value.copy(fetchingSchedules = true)
        viewModelScope.launch {
            // mutableState.value.station.publicTransportScheduleUrl cannot be null when this function is called
            val result = loadStationSchedulesAction.load(
                rideId = rideId,
                url = mutableState.value.station.publicTransportScheduleUrl
                    ?: throw IllegalArgumentException("Unexpected: refreshSchedules is called when publicTransportScheduleUrl is null"),
            )
            when (result) {
                is Result.Success -> {
                    mutableState.value = mutableState.value.copy(
                        schedules = result.data.schedules,
                        timezone = result.data.timezone,
                        fetchingSchedules = false,
                    )
                }

                is Result.Failure -> {
                    // On failure the previous schedules and timezone stay in place, and only the
                    // flag is cleared.
                    mutableState.value = mutableState.value.copy(fetchingSchedules = false)
                    settings.emit(result.error.message)
                }
            }
        }
    }
}
