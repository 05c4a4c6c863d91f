/*
 * Builds a new ride knot, coroutine scope and state flow on every create call and wires helpers
 * around them. The knot's states are copied into the flow, and the presenter, door unlock,
 * tracking, follow and ticket helpers are all handed that same flow. Route targets and ride
 * information are merged into one stream for the view model. Teardown is registered on the view
 * model, so nothing built here outlives it.
 */
package app.ride.view

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.bootstrap.SessionProvider
import app.bootstrap3.BootstrapModule
import app.di5.DoorUnlockController
import app.di5.FollowMeReducer
import app.di5.FollowStateStore
import app.di5.PurchaseFeatureModule
import app.di5.RideInfoPresenter
import app.di5.RideSessionKnotFactory
import app.di5.RideStatusFeature
import app.di5.RideTrackingViewModel
import app.di5.ShuttleReducerFeature
import app.di5.StationClickReducer
import app.di5.TicketPurchaseDialogPersistence
import app.di5.TicketPurchaseModule
import app.di5.TicketPurchaseViewModel
import app.di5.TripPluginRegistrar
import app.data.repository.RideObserverProvider
import app.factory.LocationProvider
import app.flow.toLoggedStateFlow
import app.format.TimeComponent
import app.model.RideMode
import app.model.RideState
import app.model.RouteEffect
import app.model.Scene
import app.model.TicketLoaded
import app.network3.ServiceRegistry
import app.vehicleposition.VehiclePositionSourceProvider
import app.payment6.PaymentComponent
import app.prefs.PreferencesHolder
import app.product.ProductComponent
import app.state.BookingFlow
import app.voucher.sync.VoucherSyncProvider
import de.halfbit.knot3.CompositeKnot
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject
import kotlinx.coroutines.cancel
import ride.display.DisplayTimeFormatter
import ride.display.PhoneNumberProvider
import ride.display.ServiceDoorUnlocker

/**
 * Builds the ride status screen's view model for [rideId]: the ride knot (RideStatusStore) with the
 * ride's reducers and a prime that forwards the target of every RouteEffect to the screen's routes,
 * joined by the ride information RideInfoPresenter signals; the knot's state is mirrored into the
 * state flow the presenter and DoorUnlockController read. The knot and the scope end with the view
 * model.
 */
class RideStatusViewModelFactory(
    private val rideId: String,
    private val rideMode: RideMode,
    private val resources: Resources,
) : ViewModelProvider.Factory {
    /**
     * modelClass is never consulted, and each call builds a fresh, independent graph: two calls
     * give two knots, two scopes and two flows.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The store comes first because both the scope and the knot are created from it.
        val store = RideStatusStore(rideId, rideMode)
        val coroutineScope = store.createScope()
        // Readers of this flow see InvalidPurchaseState for the given mode until the mirror below
        // copies the knot's first state into it.
        val state = toLoggedStateFlow<RideState>(RideState.InvalidPurchaseState(rideMode), coroutineScope, "RideStatus")
        // A PublishSubject replays nothing, so a route target emitted while no one subscribes is
        // lost.
        val routes = PublishSubject.create<Any>()
        val rideInformation = PublishSubject.create<Scene.RideInformation>()
        // RouteForwarder must be in this set for reducers' RouteEffect targets to reach routes.
        // setOf keeps the order the entries are written in.
        val knot = store.createKnot(
            setOf(
                RideSessionKnotFactory.newInstance(SessionProvider.sessionRepository, rideId, RideObserverProvider.instance.getRideObserverRegistry()),
                RouteForwarder(routes),
                RideStatusFeature(),
                TripPluginRegistrar(),
                PurchaseFeatureModule(),
                TicketPurchaseModule(),
                ShuttleReducerFeature(),
                FollowMeReducer(),
                StationClickReducer(),
            ),
        )
        // The subscription that keeps the state flow in step with the knot; it is disposed first
        // on teardown.
        val stateMirror = knot.state.subscribe { state.value = it }
        val time = TimeComponent.instance
        val payment = PaymentComponent.get()
        // The presenter emits into rideInformation, which is merged with routes below; its
        // loadRide is what the view model's share action calls.
        val presenter = RideInfoPresenter(
            BootstrapModule.instance.getMessageProvider(),
            DisplayTimeFormatter(time.getDateFormatter(), time.getRangeFormatter()),
            rideInformation,
            state,
            coroutineScope,
        )
        // Gets the same state flow and scope as the presenter; its state and unlockDoor are passed
        // to the view model.
        val doorUnlock = DoorUnlockController(
            state,
            coroutineScope,
            PublishSubject.create<TicketLoaded>(),
            ServiceDoorUnlocker(ServiceRegistry.instance.getService()),
            PhoneNumberProvider(SessionProvider.sessionRepository, ProductComponent.get().getSelectedProductAction()),
        )
        // Called for each state, so now is read at mapping time: two states mapped a minute apart
        // carry now values a minute apart.
        val toContext: (RideState) -> RideItemContext = { rideState ->
            RideItemContext(
                value = rideState,
                now = time.getDateProvider().now(),
                resources = resources,
                timeFormatter = time.getDateFormatter(),
                timeRangeFormatter = time.getRangeFormatter(),
                addressFormatter = LocationProvider.get().getLocationInfo(),
                formatMoneyAction = payment.getNetworkClient(),
                formatPaymentMethodAction = payment.getPaymentOptions(),
            )
        }
        // Arguments follow the view model's constructor order: routes and rideInformation are
        // merged into the one scenes source it filters by type.
        val viewModel = RideStatusViewModel(
            rideId,
            knot,
            Observable.merge(routes, rideInformation),
            toContext,
            presenter::loadRide,
            doorUnlock.state,
            doorUnlock::unlockDoor,
            RideTrackingViewModel(rideId, VehiclePositionSourceProvider.instance.getSource(), state, coroutineScope).stateFlow(),
            FollowStateStore(state),
            TicketPurchaseViewModel(PublishSubject.create(), coroutineScope, state, VoucherSyncProvider.instance.sync,
                TicketPurchaseDialogPersistence().create(PreferencesHolder.getSharedPreferences())),
        )
        // Runs when the view model is cleared, releasing in reverse of creation order: the mirror,
        // then the knot, then the scope.
        viewModel.addCloseable {
            stateMirror.dispose()
            knot.dispose()
            coroutineScope.cancel()
        }
        // Unchecked: any modelClass gets the ride status view model, so only ask for that one.
        @Suppress("UNCHECKED_CAST")
        return viewModel as T
    }

    /** Forwards the target of every RouteEffect the reducers emit to [routes]. */
    private class RouteForwarder(private val routes: Subject<Any>) : BookingFlow<RideState> {
        /**
         * Registers a prime that only watches actions; it does not change the state.
         */
        override fun attach(knot: CompositeKnot<RideState>) {
            knot.registerPrime<Any, Any> {
                actions {
                    // Passes the effect's target on unchanged, on whatever thread the knot handles
                    // the action.
                    watch<RouteEffect> { action -> routes.onNext(action.target) }
                }
            }
        }
    }
}
