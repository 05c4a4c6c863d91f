/*
 * Turns each knot state into three analytics events, one each for the menu, position and back
 * buttons of the current booking step, and publishes them together as one AnalyticsEventWrapper
 * flow. Each mapper runs on the state observable and its result passes through
 * distinctUntilChanged. The three observables are then converted to flows and joined with combine.
 * Every state outside an active ride gives empty values for all three events.
 */
package prebooking

import analytics.events.BookingBackFabTap
import analytics.events.BookingMenuFabTap
import analytics.events.BookingPositionFabTap
import analytics.events.ConnectBackFabTap
import analytics.events.ConnectMenuFabTap
import analytics.events.ConnectPositionFabTap
import analytics.events.OptionBackFabTap
import analytics.events.OptionMenuFabTap
import analytics.events.OptionPositionFabTap
import analytics.events.SetRouteBackFabTap
import analytics.events.SetRouteDestinationBackFabTap
import analytics.events.SetRouteDestinationMenuFabTap
import analytics.events.SetRouteDestinationPositionFabTap
import analytics.events.SetRouteMenuFabTap
import analytics.events.SetRouteOriginBackFabTap
import analytics.events.SetRouteOriginMenuFabTap
import analytics.events.SetRouteOriginPositionFabTap
import analytics.events.SetRoutePositionFabTap
import analytics.events.Trackable
import app.booking.model.BookingState2
import app.booking.model.PermissionState
import io.reactivex.rxjava3.core.Observable
import java.util.Optional
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import de.halfbit.knot3.CompositeKnot
import optional.orNull
import optional.toOptional
import kotlinx.coroutines.rx3.asFlow

internal class CombinedStatusFlows constructor(knot: CompositeKnot<PermissionState>) : StateSource {
  /**
   * Drops repeats so combine only re-emits when an event changes; for example, going from Time to
   * PrebookingTime gives SetRouteMenuFabTap both times and emits nothing new.
   */
  private val offerStatus: Observable<Optional<Trackable>> = knot.state.map(OfferStatusMapper()).distinctUntilChanged()
  private val offerBadge: Observable<Optional<Trackable>> = knot.state.map(OfferBadgeMapper()).distinctUntilChanged()
  private val offerLabel: Observable<Optional<Trackable>> = knot.state.map(OfferLabelMapper()).distinctUntilChanged()
  /**
   * Arguments are matched by position: the offerStatus value arrives as badge, offerBadge as icon
   * and offerLabel as label, and that is the order the wrapper receives them. Nothing is emitted
   * until each of the three flows has produced a first value.
   */
  private val combinedState = combine(
    offerStatus.asFlow(),
    offerBadge.asFlow(),
    offerLabel.asFlow()
  ) { badge, icon, label ->
    AnalyticsEventWrapper(
      badge.orNull(),
      icon.orNull(),
      label.orNull()
    )
  }

  /**
   * The same cold flow is returned on every read, and each collector starts its own upstream
   * subscriptions.
   */
  override val state: Flow<AnalyticsEventWrapper>
    get() = combinedState

  /**
   * Yields the menu-button event for the step. ProductSelection maps to null before wrapping, so
   * that step has no menu event.
   */
  private class OfferStatusMapper : (PermissionState) -> Optional<Trackable> {
    override fun invoke(state: PermissionState): Optional<Trackable> {
      if (state is PermissionState.ActiveRideState) {
        val bookingState = state.bookingState
        // Used as an expression without else, so the when must cover every BookingState2 subtype;
        // adding a subtype stops compilation until a branch is added here and in the other two
        // mappers.
        return when (bookingState) {
          is BookingState2.ProductSelection -> null
          is BookingState2.Time, is BookingState2.PrebookingTime -> SetRouteMenuFabTap
          is BookingState2.Origin -> SetRouteOriginMenuFabTap
          is BookingState2.Destination -> SetRouteDestinationMenuFabTap
          is BookingState2.Options -> OptionMenuFabTap
          is BookingState2.Offers -> ConnectMenuFabTap
          is BookingState2.RideRequest -> BookingMenuFabTap.INSTANCE
        }.toOptional()
      } else return Optional.empty()
    }
  }

  /**
   * Yields the position-button event; unlike the other two mappers, it has a non-null event for
   * every step of an active ride, with ProductSelection sharing SetRoutePositionFabTap with the
   * time steps.
   */
  private class OfferBadgeMapper : (PermissionState) -> Optional<Trackable> {
    override fun invoke(state: PermissionState): Optional<Trackable> {
      if (state is PermissionState.ActiveRideState) {
        val bookingState = state.bookingState
        return when (bookingState) {
          is BookingState2.ProductSelection, is BookingState2.Time, is BookingState2.PrebookingTime -> {
            SetRoutePositionFabTap
          }
          is BookingState2.Origin ->
            SetRouteOriginPositionFabTap
          is BookingState2.Destination -> SetRouteDestinationPositionFabTap
          is BookingState2.Options -> OptionPositionFabTap
          is BookingState2.Offers -> ConnectPositionFabTap
          is BookingState2.RideRequest -> BookingPositionFabTap
        }.toOptional()
      } else return Optional.empty()
    }
  }

  /**
   * Yields the back-button event; like the menu mapper, it maps ProductSelection to null before
   * wrapping.
   */
  private class OfferLabelMapper : (PermissionState) -> Optional<Trackable> {
    override fun invoke(state: PermissionState): Optional<Trackable> {
      if (state is PermissionState.ActiveRideState) {
        val bookingState = state.bookingState
        return when (bookingState) {
          is BookingState2.ProductSelection -> null
          is BookingState2.Time, is BookingState2.PrebookingTime -> SetRouteBackFabTap
          is BookingState2.Origin -> SetRouteOriginBackFabTap
          is BookingState2.Destination -> SetRouteDestinationBackFabTap
          is BookingState2.Options -> OptionBackFabTap
          is BookingState2.Offers -> ConnectBackFabTap
          is BookingState2.RideRequest -> BookingBackFabTap
        }.toOptional()
      } else return Optional.empty()
    }
  }
}
