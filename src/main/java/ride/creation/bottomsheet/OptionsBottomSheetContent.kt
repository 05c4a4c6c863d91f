/*
 * Shows the ride-offer options sheet and connects it to RideOfferFormViewModel. The composable
 * draws OptionsContent from the view model's state, starting at EmptyState, and passes each user
 * action to handleEvent. handleEvent logs an analytics event for every action except option
 * changes, then calls the matching view-model method. bindDisposables is called with the host
 * fragment: it navigates whenever navigationFlow emits, and it hands the passenger list picked
 * elsewhere, received as a fragment result, to setPassengers.
 */
package ride.creation.bottomsheet

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.fragment.app.setFragmentResultListener
import app.navigation.findNavController
import analytics.events.OptionDepartureCtaTap
import analytics.events.OptionDestinationCtaTap
import analytics.events.OptionDrvNoteChanged
import analytics.events.OptionDrvNoteCtaTap
import analytics.events.OptionNextCtaTap
import analytics.events.OptionOriginCtaTap
import analytics.events.OptionPassengerCtaTap
import analytics.events.OptionState
import app.destination.SylaVoDirections
import app.display.Passenger
import app.solrolio.SolroLioFragment
import app.rx.CoreBottomSheetContent
import app.rx.subscribeTo
import io.reactivex.rxjava3.disposables.CompositeDisposable
import logging.LogLevel
import logging.Logger
import prebooking.RideOfferFormViewModel
import prebooking.ServiceAreaState
import tracking.logEvent

internal class OptionsBottomSheetContent(private val viewModel: RideOfferFormViewModel) :
  CoreBottomSheetContent<SolroLioFragment> {

  private val content =
    @Composable {
      val state by viewModel.stateFlow.collectAsState(ServiceAreaState.EmptyState)

      OptionsContent(state) { event -> handleEvent(event) }
      // Keyed on Unit, so the screen event is logged once each time the content enters
      // composition, not on every recomposition caused by state changes.
      LaunchedEffect(Unit) {
        logEvent(OptionState)
      }
    }

  override fun getEvents(): @Composable () -> Unit = content

  override fun bindDisposables(fragment: SolroLioFragment, disposables: CompositeDisposable) {
    // Each emission is converted to SylaVo args and navigated to; the subscription ends when the
    // passed disposables are cleared.
    subscribeTo(viewModel.navigationFlow, disposables) { args ->
      fragment.findNavController()
        .navigate(SylaVoDirections(args.toSylaVoArgs()))
    }
    // This key must match the one the passenger screen uses when it sets its result.
    fragment.setFragmentResultListener(
      "passenger-options-bundle",
      ::onPassengersResult
    )
  }

  private fun onPassengersResult(requestKey: String, bundle: Bundle) {
    // Null when the bundle has no entry under this key.
    val result = bundle.getSerializable("passenger-options-passengers")
    // Only the List type is checked; the elements are cast to Passenger without a check.
    if (result is List<*>) {
      @Suppress("UNCHECKED_CAST")
      viewModel.setPassengers(result as List<Passenger>)
    } else if (Logger.isLoggable(LogLevel.ERROR)) {
      Logger.error("OptionsBottomSheetContent", "Invalid type in bundle: ${result?.javaClass?.name}", null)
    }
  }

  private fun handleEvent(event: RideOfferFormAction) {
    when (event) {
      is RideOfferFormAction.Origin -> {
        logEvent(OptionOriginCtaTap)
        viewModel.openOrigin()
      }
      is RideOfferFormAction.Destination -> {
        logEvent(OptionDestinationCtaTap.INSTANCE)
        viewModel.openDestination()
      }
      is RideOfferFormAction.Time -> {
        logEvent(OptionDepartureCtaTap.INSTANCE)
        viewModel.openTime()
      }
      is RideOfferFormAction.Passenger -> {
        logEvent(OptionPassengerCtaTap)
        viewModel.openPassengers()
      }
      is RideOfferFormAction.RideOptionChanged ->
        viewModel.setRideOption(event.option, event.value)
      is RideOfferFormAction.Continue -> {
        logEvent(OptionNextCtaTap)
        viewModel.continueClicked()
      }
      RideOfferFormAction.DriverNote -> {
        logEvent(OptionDrvNoteCtaTap)
        viewModel.openDriverNote()
      }
      is RideOfferFormAction.DriverNoteChanged -> {
        logEvent(OptionDrvNoteChanged)
        viewModel.setDriverNote(event.note)
      }
    }
  }
}
