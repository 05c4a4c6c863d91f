/*
 * Drives the offer step of booking. It exposes a screen-tracking event stream and a RideState
 * stream, both read from the knot's state. It also installs reducers for two actions. showOffer
 * and cancel push OfferAction values into knot.change, and only the reducers installed by register
 * react to them. Those reducers move an Offers step either to RideRequest.Loading or to
 * Offers.Cancelling; any other state is left as it is.
 */
package prebooking

import analytics.events.BookingRideScreen
import analytics.events.Trackable
import app.booking.model.BookingData
import app.booking.model.BookingState
import app.booking.model.BookingState2
import app.booking.model.PermissionState
import app.di.factories.CancelRideRequest
import app.di.factories.CancelSearchRequest
import app.factory.AddressFormatter2
import app.format.DisplayFormatter
import app.payment6.FormatMoneyAction
import app.resources.AppResourceIds
import app.state.BookingFlow
import app.text.TextRef
import extensions.flatMapMaybe2
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import de.halfbit.knot3.CompositeKnot
import de.halfbit.knot3.DelegateBuilder
import de.halfbit.knot3.Effect
import kotlinx.coroutines.rx3.asFlow

class OfferSelectionFeature(
    private val knot: CompositeKnot<PermissionState>,
    private val addressFormatter: AddressFormatter2,
    private val formatMoneyAction: FormatMoneyAction,
    private val timeFormatter: DisplayFormatter
) : OfferSelectionApi, BookingFlow<PermissionState> {
  /**
   * Gives BookingRideScreen while offers load or the ride is still searching, and repeated equal
   * values are suppressed.
   */
  override val offers: Observable<Trackable> =
    knot.state.flatMapMaybe2(OfferVisibilityMapper()).distinctUntilChanged()
  /**
   * Filters the state down to active rides, maps each one to a RideState, and passes 1500L to
   * waitMinimum.
   */
  override val loadingState: Flow<RideState> =
    ProductSelectionFlow(StateFlowMapper(knot.state.asFlow()), this)
      .waitMinimum(1500L)

  /**
   * Reduced by reduceSolutionChange, and only has an effect while the booking is in the Offers
   * step.
   */
  override fun showOffer(solutionId: String) {
    knot.change.accept(OfferAction.ShowSelectedOffer(solutionId))
  }

  override fun cancel() {
    knot.change.accept(OfferAction.CancelClicked)
  }

  /**
   * The parameter shadows the knot property, so the reducers go on the knot passed in here, not
   * necessarily the one that showOffer and cancel feed.
   */
  override fun register(knot: CompositeKnot<PermissionState>) {
    knot.registerPrime<Any, Any> {
      primeRegistry(this)
    }
  }

  private fun primeRegistry(registry: DelegateBuilder<PermissionState, Any, Any>) = with(registry) {
    changes {
      registerChanges()
    }
  }

  /**
   * Binds each OfferAction subtype to its reducer. CancelClicked is matched as the single object
   * instance.
   */
  private fun DelegateBuilder.ChangesBuilder<PermissionState, Any, Any>.registerChanges() {
    reduce<OfferAction.ShowSelectedOffer> { change ->
      reduceSolutionChange(this, change)
    }
    reduce<OfferAction.CancelClicked> { change ->
      reduceCancelChange(this, change)
    }
  }

  /**
   * Keeps optionsData, mapViewport and product from the offers step, and builds BookingData from
   * that step's rideId and the chosen solutionId. The multiple-solutions flag comes from the
   * active ride's product, not the booking step's product.
   */
  private fun DelegateBuilder.ChangesBuilder<PermissionState, Any, Any>.reduceSolutionChange(
    state: PermissionState,
    change: OfferAction.ShowSelectedOffer
  ): Effect<PermissionState, Any> {
    if (state is PermissionState.ActiveRideState &&
      state.bookingState is BookingState2.Offers
    ) {
      val newBookingState = state.bookingState
      return Effect.WithAction(
        state.copy(
          bookingState = BookingState2.RideRequest.Loading(
            optionsData = newBookingState.optionsData,
            mapViewport = newBookingState.mapViewport,
            bookingData = BookingData(
              rideId = newBookingState.rideId,
              solutionId = change.solutionId,
              supportsMultipleBookingSolutions = state.product.features.multipleBookingSolutions
            ),
            product = newBookingState.product
          )
        )
      )
    } else {
      // Outside the offers step, the state stays as it is and no action is emitted, so the tap is
      // ignored.
      return Effect.WithAction(state, null)
    }
  }

  private fun DelegateBuilder.ChangesBuilder<PermissionState, Any, Any>.reduceCancelChange(
    state: PermissionState,
    change: OfferAction.CancelClicked
  ): Effect<PermissionState, Any> {
    if (state is PermissionState.ActiveRideState && state.bookingState is BookingState2.Offers) {
      val newBookingState = state.bookingState

      // Only an offer list carries a ride that can be cancelled by id
      val cancelRequest =
        if (newBookingState is BookingState2.Offers.OfferList) CancelRideRequest(
          newBookingState.rideId,
          newBookingState.rideData.version
        ) else CancelSearchRequest
      // The state switches to Cancelling with the same ids, and the chosen cancel request is
      // emitted as the side action.
      return Effect.WithAction(
        state.copy(
          bookingState = BookingState2.Offers.Cancelling(
            optionsData = newBookingState.optionsData,
            mapViewport = newBookingState.mapViewport,
            rideId = newBookingState.rideId,
            product = newBookingState.product
          )
        ),
        cancelRequest
      )
    } else {
      return Effect.WithAction(state, null)
    }
  }

  /**
   * Actions this feature sends through knot.change and reduces itself.
   */
  sealed class OfferAction {
    data class ShowSelectedOffer(val solutionId: String) : OfferAction()
    data object CancelClicked : OfferAction()
  }

  /**
   * Returns BookingRideScreen only for Offers.Loading, or for an OfferList whose ride is still
   * Searching. Cancelling, other ride states and non-offer steps give null.
   */
  private class OfferVisibilityMapper : (PermissionState) -> Trackable? {
    override fun invoke(state: PermissionState): Trackable? {
      val bookingState = getCreationStep(state)
      return when {
        bookingState is BookingState2.Offers.Loading -> BookingRideScreen
        bookingState is BookingState2.Offers.OfferList &&
          bookingState.rideData.state == BookingState.Pending.Searching -> BookingRideScreen
        else -> null
      }
    }
  }

  /**
   * Implements collect directly; each collection wraps the downstream collector so that every
   * active-ride state is translated on the collecting coroutine.
   */
  private class ProductSelectionFlow(
    private val parentFlow: Flow<PermissionState.ActiveRideState>,
    private val feature: OfferSelectionFeature
  ) : Flow<RideState> {
    override suspend fun collect(collector: FlowCollector<RideState>) {
      parentFlow.collect(ProductSelectionCollector(collector, feature))
    }

    private class ProductSelectionCollector(
      private val collector: FlowCollector<RideState>,
      private val feature: OfferSelectionFeature
    ) : FlowCollector<PermissionState.ActiveRideState> {
      /**
       * Both Loading and a Searching OfferList show the finding-a-driver label. Any other
       * OfferList is turned into ride details using the feature's formatters and the product's
       * time zone.
       */
      override suspend fun emit(value: PermissionState.ActiveRideState) {
        val creationStep: BookingState2.Offers? = getCreationStep(value)
        val state = when (creationStep) {
          is BookingState2.Offers.Loading -> RideState.Loading(TextRef.ofResource(AppResourceIds.label_finding_a_driver))
          is BookingState2.Offers.Cancelling -> RideState.Cancelling
          is BookingState2.Offers.OfferList -> {
            when (creationStep.rideData.state) {
              BookingState.Pending.Searching ->
                RideState.Loading(TextRef.ofResource(AppResourceIds.label_finding_a_driver))
              else -> creationStep.mapRideDetails(
                feature.addressFormatter,
                feature.formatMoneyAction,
                feature.timeFormatter,
                value.product.timeZone
              )
            }
          }
          null -> {
            null
          }
        }
        // States outside the offer step emit nothing, so downstream keeps the last RideState it
        // got.
        if (state != null) {
          collector.emit(state)
        }
      }
    }
  }

  // Passes on only active ride states
  private class StateFlowMapper(private val flow: Flow<PermissionState>) :
    Flow<PermissionState.ActiveRideState> {
    override suspend fun collect(collector: FlowCollector<PermissionState.ActiveRideState>) {
      flow.collect(FilteredCollector(collector))
    }

    private class FilteredCollector(private val collector: FlowCollector<PermissionState.ActiveRideState>) :
      FlowCollector<PermissionState> {
      override suspend fun emit(value: PermissionState) {
        if (value is PermissionState.ActiveRideState) {
          collector.emit(value)
        }
      }
    }
  }
}
