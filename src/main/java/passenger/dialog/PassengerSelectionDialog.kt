/*
 * Shows the passenger selection dialog as Compose content driven by the view model's state, and
 * routes each user action through handleAction. Every action is logged to analytics before the
 * view model is changed. The event is chosen by resolveTransition from the pairing of ride type
 * (new or existing) and argument kind (add or edit). On Confirm, the built Passenger is published
 * as a fragment result, bundleSaved is set and the dialog is dismissed. onDismiss then logs either
 * the confirmed or the dismissed event for the same pairing.
 */
package passenger.dialog

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.compose.createComposeView
import extensions.FragmentArgumentDelegate
import app.passenger2.ConstraintChange as PassengerDialogArguments
import app.passenger2.PassengerOption
import passenger.options.RideSelection as RideType
import tracking.logEvent
import analytics.events.PassengerAddConfirmCtaTap
import analytics.events.PassengerAddCancelCtaTap
import trackingevents.BookingAddPassengerOptionChangedEvent
import analytics.events.PassengerAddCtaTapEvent
import trackingevents.BookingEditPassengerConfirmedEvent
import trackingevents.BookingEditPassengerDismissedEvent
import trackingevents.BookingEditPassengerOptionChangedEvent
import analytics.events.PassengerEditCtaTapEvent
import analytics.events.IdRecord
import analytics.events.ValueRecord
import trackingevents.RebookingAddPassengerConfirmedEvent
import trackingevents.RebookingAddPassengerDismissedEvent
import trackingevents.RebookingAddPassengerOptionChangedEvent
import analytics.events.RideAddPassengerAEvent
import trackingevents.RebookingEditPassengerConfirmedEvent
import trackingevents.RebookingEditPassengerDismissedEvent
import trackingevents.RebookingEditPassengerOptionChangedEvent
import analytics.events.RideAddPassengerEEvent
import analytics.events.Trackable
import analytics.events.KeyedValue

@SuppressLint("InflateParams")
class PassengerSelectionDialog : DialogFragment() {

    companion object Factory {
        /**
         * Both values go through the argument delegates on the fresh instance, and they must be
         * set before the view model or resolveTransition is first read.
         */
        fun newInstance(
            arguments: PassengerDialogArguments,
            type: RideType
        ): DialogFragment = PassengerSelectionDialog().apply {
            passengerSelectionArg = arguments
            rideType = type
        }
    }

    private var passengerSelectionArg by FragmentArgumentDelegate<PassengerDialogArguments>()
    private var rideType by FragmentArgumentDelegate<RideType>()

    /**
     * Created lazily on first access, so passengerSelectionArg must already hold a value when the
     * state is first collected.
     */
    private val viewModel by viewModels<BaseViewModel> {
        PassengerSelectionViewModelFactory2(passengerSelectionArg)
    }

    /**
     * Set to true only by Confirm, and read in onDismiss to pick the confirmed or the dismissed
     * event.
     */
    private var bundleSaved = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = createComposeView {
        // Recomposes the content on each new state the view model emits while the lifecycle is at
        // least started.
        val state by viewModel.state.collectAsStateWithLifecycle()
        PassengerSelectionDialogContent(
            state = state,
            onClick = { handleAction(it) }
        )
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Cancel, back and outside taps all reach here with bundleSaved still false, so they log
        // the dismissed variant. Confirm sets it first, so it logs the confirmed one.
        if (bundleSaved) closeWithSelection() else closeWithoutSelection()
    }

    /**
     * Only the chosen lambda is invoked, so exactly one event object is built. For example, an
     * Existing ride with Edit arguments yields withOptionEdit(). If either value is some other
     * subtype, the result is null and callers log nothing.
     */
    private fun resolveTransition(
        withoutSelection: () -> Trackable,
        withSelection: () -> Trackable,
        withOptionAdd: () -> Trackable,
        withOptionEdit: () -> Trackable
    ): Trackable? {
        return when {
            rideType is RideType.New && passengerSelectionArg is PassengerDialogArguments.Add -> withoutSelection()
            rideType is RideType.New && passengerSelectionArg is PassengerDialogArguments.Edit -> withSelection()
            rideType is RideType.Existing && passengerSelectionArg is PassengerDialogArguments.Add -> withOptionAdd()
            rideType is RideType.Existing && passengerSelectionArg is PassengerDialogArguments.Edit -> withOptionEdit()
            else -> null
        }
    }

    private fun closeWithoutSelection() {
        resolveTransition(
            withoutSelection = { PassengerAddCancelCtaTap.INSTANCE },
            withSelection = { BookingEditPassengerDismissedEvent },
            withOptionAdd = { RebookingAddPassengerDismissedEvent },
            withOptionEdit = { RebookingEditPassengerDismissedEvent }
        )?.let { logEvent(it) }
    }

    private fun closeWithSelection() {
        resolveTransition(
            withoutSelection = { PassengerAddConfirmCtaTap.INSTANCE },
            withSelection = { BookingEditPassengerConfirmedEvent },
            withOptionAdd = { RebookingAddPassengerConfirmedEvent },
            withOptionEdit = { RebookingEditPassengerConfirmedEvent }
        )?.let { logEvent(it) }
    }

    private fun applyOptionResult(
        selectableOption: PassengerOption.Option,
        newValue: Any
    ) {
        // The chosen event carries the option's id and its new value, so the log shows which
        // option changed and to what.
        resolveTransition(
            withoutSelection = { BookingAddPassengerOptionChangedEvent },
            withSelection = { BookingEditPassengerOptionChangedEvent },
            withOptionAdd = { RebookingAddPassengerOptionChangedEvent },
            withOptionEdit = { RebookingEditPassengerOptionChangedEvent }
        )?.let { event ->
            event.sendResult(selectableOption.option.id, newValue)
        }
    }

    private fun applyTextInput(value: String) {
        // The selected passenger type id is embedded in the event for each of the four pairings.
        resolveTransition(
            withoutSelection = { PassengerAddCtaTapEvent(value) },
            withSelection = { PassengerEditCtaTapEvent(value) },
            withOptionAdd = { RideAddPassengerAEvent(value) },
            withOptionEdit = { RideAddPassengerEEvent(value) }
        )?.let { logEvent(it) }
    }

    /**
     * A null value logs the event alone. Otherwise the id and the value are attached as keyed
     * records in that order.
     */
    private fun Trackable.sendResult(optionId: String, value: Any?) {
        if (value == null) return logEvent(this)
        logEvent(
            this,
            listOf<KeyedValue>(
                IdRecord(optionId),
                ValueRecord(value)
            )
        )
    }

    private fun handleAction(action: PassengerSelectionAction) {
        // A single snapshot of the state is taken before the action is handled, so both reads
        // below index into the same list.
        val state = viewModel.state.value
        when (action) {
            is PassengerSelectionAction.SelectPassenger -> {
                // The item at the tapped index is treated as a Passenger, and its type id is
                // logged before setSelectedId changes the state.
                applyTextInput((state.passengerItems[action.index] as PassengerOption.Passenger).type.id)
                viewModel.setSelectedId((state.passengerItems[action.index] as PassengerOption.Passenger).type.id)
            }

            is PassengerSelectionAction.OptionSelected -> {
                applyOptionResult(
                    action.option,
                    action.value
                )
                // Logging runs before dispatch, so the event records the value the user chose
                // rather than the rebuilt state.
                viewModel.dispatch(action.option.option, action.value)
            }

            // bundleSaved is left false here, so onDismiss logs the dismissed event.
            PassengerSelectionAction.Cancel -> dismiss()
            PassengerSelectionAction.Confirm -> {
                // This must precede dismiss(), because dismissing triggers onDismiss, which reads
                // the flag.
                bundleSaved = true
                // The listener receives the Passenger that getEvents assembles from the current
                // name fields, passenger type and options.
                setFragmentResult("passenger-selection-bundle", bundleOf(
                    "passenger-selection-passenger" to viewModel.getEvents()
                ))
                dismiss()
            }

            is PassengerSelectionAction.FilterChanged -> viewModel.setFilter(action.text)
            is PassengerSelectionAction.QueryChanged -> viewModel.setQuery(action.text)
        }
    }

}
