/*
 * Hosts a Compose screen in a fragment whose view starts as an empty ComposeView. Nothing is drawn
 * or bound until `viewModel` is assigned. At that point `ViewModelDelegate` registers a location
 * result listener, installs the scaffold's state, top bar and body, and starts collecting
 * purchased ticket ids. UI events pass from the composables through small handler classes into
 * `dispatchEvent` or `dispatchUiEvent`, and shared `ShopEvent`s go on to `handleRequest`. That
 * method opens date or time pickers, or navigates to search, and sends picked values back to the
 * view model. A purchased ticket id is sent back as a fragment result before the screen pops
 * itself.
 */
package calrivik

import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.clearFragmentResultListener
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.compose.setScaffoldScreenContent
import app.coroutines.collectWith
import app.destination.DestinationSearch as SearchDestination
import app.navigation.findNavController
import app.poi.PoiLocation
import app.resources.AppResourceIds
import app.ticketing.DateConstraint
import app.calrivik.CalriVikActions
import app.calrivik.CalriVikContentRecomposed
import app.ui.composables.TopAppBar
import app.ui.defaultSelectionMillis
import app.ui.showDatePicker
import app.ui.showDatePickerWithConstraints
import app.ui.showUnboundedDatePicker
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import lifecycle.collectFlow
import ixdafen.CalriVikUI
import ixdafen.CalriVikUi

class CalriVikFragment : Fragment() {

    /**
     * Assign only after `onCreateView` has returned, because `afterChange` calls `requireView()`.
     * Assigning null throws from `requireNotNull`. Each non-null assignment repeats the listener
     * registration, the content setup and the ticket-id collection.
     */
    internal var viewModel: CalriVikViewModel? by ViewModelDelegate()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Left empty on purpose; `ViewModelDelegate` sets its content once a view model arrives.
        return ComposeView(requireContext())
    }

    // Binds the compose content and result listeners whenever a view model is assigned.
    inner class ViewModelDelegate :
        ObservableProperty<CalriVikViewModel?>(initialValue = null) {

        /**
         * Runs after the new value is stored, so everything bound here uses `newValue` rather than
         * reading the property.
         */
        override fun afterChange(property: KProperty<*>, oldValue: CalriVikViewModel?, newValue: CalriVikViewModel?) {
            requireNotNull(newValue) { "ViewModel must not be null" }
            // This key must match the one `LocationResultListener` clears after handling a result.
            setFragmentResultListener("search-fragment-bundle", LocationResultListener(this@CalriVikFragment, newValue))
            // Lambdas that call the parts: a class does not stand for a composable function type once compiled.
            (requireView() as ComposeView).setScaffoldScreenContent(
                content = { state, snackbarHostState -> CalriVikContent(newValue, this@CalriVikFragment).invoke(state, snackbarHostState) },
                state = { StateProvider(newValue).invoke() },
                topBar = { state -> SnackbarContent(newValue).invoke(state) },
            )
            bindTicketIds(newValue)
        }
    }

    /**
     * Draws the top app bar: a fixed title, a loading indicator taken from the current state, and
     * a navigation click handler.
     */
    private class SnackbarContent(
        private val viewModel: CalriVikViewModel,
    ) : @Composable ((State<ViewState>) -> Unit) {

        @Composable
        override fun invoke(state: State<ViewState>) {
            TopAppBar(
                title = stringResource(R.string.action_bar_title),
                loading = state.value.isLoading,
                onClickNavigation = remember(viewModel) { SnackbarDismissHandler(viewModel) }
            )
        }

        private class SnackbarDismissHandler(private val viewModel: CalriVikViewModel) : () -> Unit {
            override fun invoke() {
                viewModel.onNavigationClicked()
            }
        }
    }

    private class StateProvider(private val viewModel: CalriVikViewModel) :
        @Composable () -> State<ViewState> {

        @Composable
        override fun invoke(): State<ViewState> {
            // Collects the state flow only while the lifecycle is at least STARTED, and keeps the
            // last value as the `State`.
            return viewModel.state.collectAsStateWithLifecycle()
        }
    }

    private class CalriVikContent(
        private val viewModel: CalriVikViewModel,
        private val fragment: CalriVikFragment,
    ) : @Composable ((State<ViewState>, SnackbarHostState) -> Unit) {

        @Composable
        override fun invoke(
            state: State<ViewState>,
            snackbarHostState: SnackbarHostState,
        ) {
            // The current state picks the body: `Config` and `Shop` each have their own UI and
            // event handler, while `Loading` draws nothing.
            when (val data = state.value) {
                is ViewState.Config ->
                    CalriVikContentRecomposed(
                        data,
                        remember { ShopEventHandler(fragment, viewModel) },
                    )

                ViewState.Loading -> Unit
                is ViewState.Shop ->
                    CalriVikUI(
                        data,
                        remember { ShopUiEventHandler(fragment, viewModel) },
                    )
            }

            // Read outside the effect, since `LocalContext.current` can only be read during
            // composition.
            val context = LocalContext.current
            // Keyed on `Unit`, so collection starts once when the body enters composition and
            // stops when it leaves. `showSnackbar` suspends until the snackbar is dismissed or its
            // action is pressed, so messages appear one at a time and each waits for the previous
            // one. `Indefinite` means none disappears on its own.
            LaunchedEffect(Unit) {
                viewModel.snackbarMessages().collectWith { message ->
                    snackbarHostState.showSnackbar(
                        message = message.resolve(context),
                        actionLabel = context.getString(AppResourceIds.snackbarAction),
                        duration = SnackbarDuration.Indefinite
                    )
                }
            }
        }

        private class ShopEventHandler(
            private val fragment: CalriVikFragment,
            private val viewModel: CalriVikViewModel,
        ) : (Event) -> Unit {
            override fun invoke(event: Event) {
                fragment.dispatchEvent(event, viewModel)
            }
        }

        private class ShopUiEventHandler(
            private val fragment: CalriVikFragment,
            private val viewModel: CalriVikViewModel,
        ) : (ShopAction) -> Unit {
            override fun invoke(event: ShopAction) {
                fragment.dispatchUiEvent(event, viewModel)
            }
        }
    }

    private class LocationResultListener(
        private val fragment: CalriVikFragment,
        private val viewModel: CalriVikViewModel,
    ) : ((String, Bundle) -> Unit) {

        override fun invoke(requestKey: String, result: Bundle) {
            // `as?` turns a missing or wrongly typed value into null; in that case the view model
            // is not told about any location.
            val location = result.getSerializable("search-fragment-location") as? PoiLocation
            location?.let { viewModel.onLocationSelected(it) }
            // Clearing makes the listener fire once; another result under this key needs a new
            // registration from the delegate.
            fragment.clearFragmentResultListener("search-fragment-bundle")
        }
    }

    /**
     * The `CalriVikViewModel` passed in is used here through its `CalriVikUi` type. `ShopEvent`
     * actions go to `handleRequest`, which `dispatchEvent` shares.
     */
    private fun dispatchUiEvent(
        event: ShopAction,
        viewModel: CalriVikUi,
    ) {
        when (event) {
            is ShopAction.OnBuyNowClicked -> {
                viewModel.onBuyNowClicked(event.paymentMethod, event.slug)
            }

            ShopAction.OnConfigChangedClicked -> {
                viewModel.onConfigChangeClicked()
            }

            is ShopAction.OnTicketingProductClicked -> {
                viewModel.onTicketingProductClicked(event.ticketingProductSlug)
            }

            is ShopEvent -> handleRequest(event)
        }
    }

    private fun dispatchEvent(
        event: Event,
        viewModel: CalriVikActions,
    ) {
        // `Back` is the only event handled here directly; every `ShopEvent` is handed to
        // `handleRequest`.
        when (event) {
            Event.Back -> viewModel.onBackClicked()
            is ShopEvent -> handleRequest(event)
        }
    }

    private fun handleRequest(
        event: ShopEvent
    ) {
        when (event) {
            is ShopEvent.OnDateClicked -> {
                // The constraint picks the picker: `BIRTHDAY` preselects a date, while `FUTURE`
                // and `NONE` use the unbounded and constrained pickers.
                when (event.constraint) {
                    DateConstraint.BIRTHDAY -> {
                        parentFragmentManager.showDatePicker(
                            titleText = event.title,
                            selection = event.currentValue?.toEpochMilliseconds() ?: defaultSelectionMillis(),
                            positiveButtonClicked = { selectedDate -> applyBirthdayDate(event, selectedDate) },
                        )
                    }

                    DateConstraint.FUTURE -> {
                        parentFragmentManager.showUnboundedDatePicker(
                            title = event.title,
                            onPicked = { selectedDate -> applyFutureDate(event, selectedDate) },
                        )
                    }

                    DateConstraint.NONE -> {
                        parentFragmentManager.showDatePickerWithConstraints(
                            title = event.title,
                            onPicked = { selectedDate -> applyDate(event, selectedDate) },
                        )
                    }
                }
            }

            is ShopEvent.OnTimeClicked -> {
                // The clock face follows the device's 12- or 24-hour setting.
                val is24HourFormat = DateFormat.is24HourFormat(requireContext())
                val timePicker = MaterialTimePicker.Builder()
                    .setTimeFormat(if (is24HourFormat) TimeFormat.CLOCK_24H else TimeFormat.CLOCK_12H)
                    .setHour(event.currentHourMinute?.first ?: 0)
                    .setMinute(event.currentHourMinute?.second ?: 0)
                    .setInputMode(MaterialTimePicker.INPUT_MODE_CLOCK)
                    .build()
                // The hour and minute are read from the picker when the positive button is
                // clicked, not when it is built.
                timePicker.addOnPositiveButtonClickListener { confirmTimePick(event, timePicker, it) }
                // Shown on `childFragmentManager` with no tag, while the date pickers use
                // `parentFragmentManager`.
                timePicker.show(childFragmentManager, null)
            }

            is ShopEvent.OnOptionChanged -> {
                requireViewModel().onOptionChanged(
                    slug = event.slug,
                    value = event.value,
                    type = event.type,
                )
            }

            is ShopEvent.OnGeolocationClicked -> {
                // The view model is told which field asked for a location before the search screen
                // opens. A result posted under "search-fragment-bundle" then reaches
                // `LocationResultListener`.
                requireViewModel().onGeolocationClicked(
                    slug = event.slug,
                    type = event.type,
                )
                findNavController().navigate(
                    SearchDestination(
                        SearchDestination.Parameters(
                            null,
                            null,
                            false,
                            types = listOf(
                                SearchDestination.Type.PLACES
                            )
                        )
                    )
                )
            }
        }
    }

    /**
     * All three date callbacks forward the same arguments, the field slug, the picked millis and
     * the field type, to `onDateSelected`.
     */
    private fun applyBirthdayDate(event: ShopEvent.OnDateClicked, l: Long) {
        requireViewModel().onDateSelected(event.slug, l, event.type)
    }

    private fun applyDate(event: ShopEvent.OnDateClicked, l: Long) {
        requireViewModel().onDateSelected(event.slug, l, event.type)
    }

    private fun confirmTimePick(
        event: ShopEvent.OnTimeClicked,
        picker: MaterialTimePicker,
        view: View?,
    ) {
        // Passes the picker's 24-hour `hour` and `minute` together with the event's slug and type.
        requireViewModel().onTimeSelected(event.slug, picker.hour, picker.minute, event.type)
    }

    private fun applyFutureDate(event: ShopEvent.OnDateClicked, l: Long) {
        requireViewModel().onDateSelected(event.slug, l, event.type)
    }

    private fun bindTicketIds(viewModel: CalriVikViewModel) {
        // Every emitted id is passed to `returnCalriVikResult`, so each emission sends a result
        // and pops the back stack.
        collectFlow(viewModel.purchasedTicketIds(), this::returnCalriVikResult)
    }

    private fun returnCalriVikResult(ticketId: String?) {
        // A null id still sends a result, as `Bundle.EMPTY` without the ticket key, so the
        // listener is always told the screen finished.
        setFragmentResult(
            "ticket-shop-result-bundle", ticketId?.let { id ->
                bundleOf(
                    "ticket-shop-ticketid" to id
                )
            } ?: Bundle.EMPTY
        )
        // Runs after the result is set, so the previous destination receives it on return.
        findNavController().popBackStack()
    }
}
