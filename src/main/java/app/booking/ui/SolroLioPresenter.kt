/*
 * Builds the offer-step screen of a ride request from the knot's state: a title stream, a stream
 * of route legs as Hop values for the selected solution, and a stream of station-detail
 * navigation. Title and legs are recomputed from every state, and non-offer states give empty text
 * or an empty list. Navigation runs through the knot. saveSetting sends a SelectStation change,
 * the reducer registered in attach looks the station up among the selected solution's leg
 * endpoints and attaches a NavigationSignal, and the action watcher pushes it into a
 * PublishSubject that getStatusFlow maps to detail data.
 */
package app.booking.ui

import api.models.BookedSolution
import app.booking.model.PermissionState as State
import app.booking.model.BookingState2
import app.booking.model.findSolutionById
import app.booking.model.isUsable
import app.core.R
import app.display.TimeSelection
import app.display.toIconResIds
import app.display.toTimeSelection
import app.display.toTransportIcon
import app.display.toTripDetails
import app.display.toVehicleIcon
import app.display.toVehicleLabel
import app.format.DateFormatter
import app.format.DisplayFormatter
import app.format.ItemFormatter
import app.format.ZoneDisplayInfo
import app.geo.GeoPoint
import app.state.BookingFlow
import app.text.TextRef
import app.factory.AddressFormatter2
import app.itinerary.Hop
import optional.component1
import optional.orNull
import optional.toOptional
import de.halfbit.knot3.CompositeKnot
import de.halfbit.knot3.Effect
import extensions.flatMapMaybe2
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.Optional
import kotlin.time.Duration.Companion.seconds

/**
 * Presenter for the offer step of a ride request.
 * Derives the step title, the route legs of the selected solution and
 * station detail navigation from the canonical State.
 */
internal class SolroLioPresenter(
  private val knot: CompositeKnot<State>,
  private val timeProvider: ZoneDisplayInfo,
  private val timeFormatter: DisplayFormatter,
  private val timeRangeFormatter: ItemFormatter,
  private val addressFormatter: AddressFormatter2,
) : BookingFlow<State>, SettingsController {

  /**
   * A PublishSubject replays nothing, so a signal pushed while getStatusFlow has no subscriber is
   * lost.
   */
  private val statusSignals = PublishSubject.create<NavigationSignal>()

  // Title of the offer step: date of the first departure and the number of options
  private val eventFlow = knot.state
    .map { step -> formatStepTitle(step) }
    .map(::textOrEmpty)

  // Route legs of the selected solution
  private val settingsFlow = knot.state
    .map { step -> buildRouteOptions(step) }
    .map(::listOrEmpty)

  override fun attach(knot: CompositeKnot<State>) {
    knot.registerPrime<SolroLioChange, NavigationSignal> {
      changes {
        // Navigate to station details on SelectStation for the offer step
        reduce<SolroLioChange.SelectStation> { change ->
          val state = this
          // Only the offer step of an active ride is handled; for any other state the else branch
          // keeps the state with a null action.
          if (state is State.ActiveRideState && state.step is BookingState2.RideRequest.Active) {
            val rideState = state.step
            check(rideState is BookingState2.RideRequest.Active)
            // If the selected id matches no solution, the state is kept without an action.
            val selectedSolution = findSolutionById(rideState.offer, rideState.selection.solutionId)
              ?: return@reduce state.only

            // Each leg contributes origin then destination, so a transfer station appears twice;
            // find takes the first match, which is the earlier leg's destination and its time.
            val allSteps = selectedSolution.legs.flatMap { leg ->
              listOf(leg.origin, leg.destination)
            }

            val target = allSteps.find { it.stationId == change.stationId }
            // nav stays null when the id matches no endpoint or that endpoint has no station.
            val nav = target?.station?.let { ssp ->
              NavigationSignal.NavigateToStationDetailsSignal(
                toTripDetails(ssp),
                target.time,
                true,
                rideState.selection.rideId,
              )
            }
            state + nav
          } else {
            Effect.WithAction(state, null)
          }
        }
      }
      actions {
        // Each NavigationSignal action reaches statusSignals here, which is the only source for
        // getStatusFlow.
        watch<NavigationSignal> { signal -> statusSignals.onNext(signal) }
      }
    }
  }

  override fun saveSetting(stationId: String) {
    // Sends a station selection into the knot; whether navigation follows is decided by the
    // reducer in attach.
    knot.change.accept(SolroLioChange.SelectStation(stationId))
  }

  override fun getEventFlow(): Observable<TextRef> = eventFlow

  override fun getStatusFlow(): Observable<NavigateToStationDetailsData> =
    statusSignals.flatMapMaybe2 { signal ->
      if (signal is NavigationSignal.NavigateToStationDetailsSignal) {
        // The time-window check runs only when unsub is set, otherwise inTimeWindow is false; it
        // compares the stop's schedule URL and time against the current time from timeProvider.
        val inTimeWindow = signal.unsub &&
          isInTimeWindow(signal.stop.publicTransportScheduleUrl, timeProvider.now(), signal.time)
        NavigateToStationDetailsData(signal.stop, inTimeWindow, signal.act)
      } else {
        // Signals other than station details map to null and give no detail data.
        null
      }
    }

  override fun getSettingsFlow(): Observable<List<Hop>> = settingsFlow

  private fun formatStepTitle(step: BookingState2.RideRequest.Active): Optional<TextRef> {
    val model = step.offer
    // Departure is the last entry of the first leg's origin times, e.g. times 08:10 and 08:12 give
    // 08:12; a missing solution, leg or time leaves no title.
    val departure = findSolutionById(model, step.selection.solutionId)
      ?.legs?.firstOrNull()?.origin?.times?.lastOrNull()
    if (departure != null) {
      val when_ = TextRef.ofString(
        timeFormatter.formatDisplayTime(departure, model.timeZone, DateFormatter.FormatStyle2.DATE_SHORT_OR_TODAY)
          .toString()
      )

      // The count covers all solutions in the offer, not only the selected one, and is passed both
      // as plural quantity and format argument.
      val optionsCount = model.solutions.size
      val title = TextRef.pluralOf(R.plurals.ride_options, optionsCount, optionsCount)

      val item = step.details
      // With a usable booking context the title is the options count alone; otherwise it reads as
      // the short date, a dash, and the count text.
      if (item?.context.isUsable) {
        return title.toOptional()
      }
      return TextRef.ofString("%s — %s", when_, title).toOptional()
    }
    return Optional.empty()
  }

  /**
   * A single time is formatted in the offer's time zone and a range through the item formatter;
   * any other selection, such as None, gives empty text.
   */
  private fun formatTimeOrDate(
    step: BookingState2.RideRequest.Active,
    time: TimeSelection,
  ): CharSequence = when (time) {
    is TimeSelection.Single -> timeFormatter.formatDisplayTime(time.time, step.offer.timeZone,
                                                               DateFormatter.FormatStyle2.TIME)
    is TimeSelection.Range -> timeRangeFormatter.formatItem(time.range, step.offer.timeZone)
    else -> ""
  }

  /**
   * An empty Optional here becomes an empty list through listOrEmpty in settingsFlow.
   */
  private fun buildRouteOptions(step: BookingState2.RideRequest.Active): Optional<List<Hop>> {
    val solution = findSolutionById(step.offer, step.selection.solutionId)
      ?: return Optional.empty()

    return solution.legs.map { leg ->
      val vehicle = leg.vehicle
      val line = leg.line
      // The vehicle label wins over line data; a line with both name and direction uses the
      // combined resource, otherwise whichever of the two exists, else empty text.
      val label = if (vehicle != null) {
        vehicle.toVehicleLabel()
      } else if (line != null) {
        val name = line.name
        val direction = line.direction
        when {
          name != null && direction != null -> TextRef.ofResource(R.string.line_name_with_direction, name, direction)
          name != null -> TextRef.ofString(name)
          direction != null -> TextRef.ofString(direction)
          else -> TextRef.EMPTY
        }
      } else {
        TextRef.EMPTY
      }

      // Without arrival times the arrival is the last departure plus the leg duration
      val arrivalTime: CharSequence = if (leg.destination.times.isNotEmpty()) {
        formatTimeOrDate(step, leg.destination.toTimeSelection()).toString()
      } else {
        leg.origin.toTimeSelection()
        // Example: a last departure of 08:12 with durationSeconds 900 gives a single arrival at
        // 08:27; no departure times give None, which formats as empty text.
        val departure = leg.origin.times.lastOrNull()
        val time = if (departure != null) {
          TimeSelection.Single(departure + leg.durationSeconds.seconds)
        } else {
          TimeSelection.None
        }
        formatTimeOrDate(step, time)
      }

      // Feature icons are collected only for DRT legs, from the destination station; a missing
      // station or feature set gives an empty list.
      val iconIds = if (leg.type == BookedSolution.Leg.TransportMode.DRT) {
        leg.destination.station?.features?.toIconResIds()?.toList() ?: emptyList()
      } else {
        emptyList()
      }

      val departureTime = formatTimeOrDate(step, leg.origin.toTimeSelection()).toString()
      val originAddress = addressFormatter.formatAddress(leg.origin)
      val originPoint = GeoPoint(leg.origin.latitude, leg.origin.longitude)
      val minutes = legMinutes(leg)
      val arrivalText = arrivalTime.toString()
      val destinationAddress = addressFormatter.formatAddress(leg.destination)
      val destinationPoint = GeoPoint(leg.destination.latitude, leg.destination.longitude)
      val legType = leg.type
      val transportIcon = leg.toTransportIcon()
      val vehicleIcon = leg.toVehicleIcon()

      // Hop takes these positionally: origin address, time, point and station id, then the same
      // four for the destination, then minutes, type, label and the three icon values, so the
      // order must match its parameters.
      Hop(
        originAddress,
        departureTime,
        originPoint,
        leg.origin.stationId,
        destinationAddress,
        arrivalText,
        destinationPoint,
        leg.destination.stationId,
        minutes,
        legType,
        label,
        transportIcon,
        vehicleIcon,
        iconIds,
      )
    }.toOptional()
  }

  /**
   * Only the offer step of an active ride has a title; any other state has none.
   */
  private fun formatStepTitle(state: State): Optional<TextRef> =
    ((state as? State.ActiveRideState)?.step as? BookingState2.RideRequest.Active)
      ?.let { formatStepTitle(it) } ?: Optional.empty()

  /**
   * Only the offer step of an active ride has route legs; any other state has none.
   */
  private fun buildRouteOptions(state: State): Optional<List<Hop>> =
    ((state as? State.ActiveRideState)?.step as? BookingState2.RideRequest.Active)
      ?.let { buildRouteOptions(it) } ?: Optional.empty()

  /**
   * Returns the wrapped text, or empty text when there is none.
   */
  private inline fun textOrEmpty(opt: Optional<TextRef>): TextRef = opt.orNull() ?: TextRef.EMPTY

  /**
   * Returns the wrapped list, or an empty list when there is none.
   */
  private inline fun listOrEmpty(opt: Optional<List<Hop>>): List<Hop> {
    // Destructuring through optional.component1 yields the wrapped list or null.
    val (list) = opt
    return list ?: emptyList()
  }
}
