/*
 * create keeps seven typed providers, and get() reads each once per call, left to right in field
 * order, then hands the values to the static newInstance. newInstance does not call the
 * RideBookingFeature constructor itself. It calls RideBookingFeatureFactory.newInstance, so both
 * factories share one construction path, and any change to that parameter list must be made in
 * both. Unlike in RideBookingFeatureFactory, the providers here are generic, so a mismatched
 * binding fails at compile time instead of as a ClassCastException in get().
 */
package prebooking;

import app.booking.RideActionHandler;
import app.booking.RideEndValidator;
import app.booking.RouteCalculator;
import app.contract.ScopedFactoryHolder;
import de.halfbit.knot3.CompositeKnot;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a new RideBookingFeature, the options step, per get(), in the order of RideBookingFeatureFactory.
 */
public final class StateFactory
implements Factory<RideBookingFeature> {
    private final Provider<CompositeKnot> knotProvider;
    private final Provider<RideEndValidator> createRideActionProvider;
    private final Provider<RideActionHandler> saveDefaultPassengerActionProvider;
    private final Provider<RouteCalculator> formatBookingTimeActionProvider;
    /**
     * The navigation and snackbar queues are both ScopedFactoryHolder. Their places in every
     * parameter list here must match RideBookingFeatureFactory.newInstance, because a swap would
     * still compile.
     */
    private final Provider<ScopedFactoryHolder> navigationEventsProvider;
    private final Provider<ScopedFactoryHolder> snackbarEventQueueProvider;
    /**
     * The payment method reminder reaches the feature unchanged, as its last argument.
     */
    private final Provider<ReminderPresenter> paymentMethodReminderDelegateProvider;

    private StateFactory(Provider<CompositeKnot> knotProvider, Provider<RideEndValidator> createRideActionProvider, Provider<RideActionHandler> saveDefaultPassengerActionProvider, Provider<RouteCalculator> formatBookingTimeActionProvider, Provider<ScopedFactoryHolder> navigationEventsProvider, Provider<ScopedFactoryHolder> snackbarEventQueueProvider, Provider<ReminderPresenter> paymentMethodReminderDelegateProvider) {
        this.knotProvider = knotProvider;
        this.createRideActionProvider = createRideActionProvider;
        this.saveDefaultPassengerActionProvider = saveDefaultPassengerActionProvider;
        this.formatBookingTimeActionProvider = formatBookingTimeActionProvider;
        this.navigationEventsProvider = navigationEventsProvider;
        this.snackbarEventQueueProvider = snackbarEventQueueProvider;
        this.paymentMethodReminderDelegateProvider = paymentMethodReminderDelegateProvider;
    }

    public static StateFactory create(Provider<CompositeKnot> knotProvider, Provider<RideEndValidator> createRideActionProvider, Provider<RideActionHandler> saveDefaultPassengerActionProvider, Provider<RouteCalculator> formatBookingTimeActionProvider, Provider<ScopedFactoryHolder> navigationEventsProvider, Provider<ScopedFactoryHolder> snackbarEventQueueProvider, Provider<ReminderPresenter> paymentMethodReminderDelegateProvider) {
        return new StateFactory(knotProvider, createRideActionProvider, saveDefaultPassengerActionProvider, formatBookingTimeActionProvider, navigationEventsProvider, snackbarEventQueueProvider, paymentMethodReminderDelegateProvider);
    }

    /**
     * Callers that hold ready instances can build the feature here without any provider. The
     * result is the same as from RideBookingFeatureFactory.newInstance.
     */
    public static RideBookingFeature newInstance(CompositeKnot knot, RideEndValidator createRideAction, RideActionHandler saveDefaultPassengerAction, RouteCalculator formatBookingTimeAction, ScopedFactoryHolder navigationEvents, ScopedFactoryHolder snackbarEventQueue, ReminderPresenter paymentMethodReminderDelegate) {
        return RideBookingFeatureFactory.newInstance(knot, createRideAction, saveDefaultPassengerAction, formatBookingTimeAction, navigationEvents, snackbarEventQueue, paymentMethodReminderDelegate);
    }

    @Override
    public RideBookingFeature get() {
        // Each get() reads all seven providers again, so every call yields a new feature. Whether
        // the knot and queues inside are shared across features depends on the providers'
        // bindings.
        return StateFactory.newInstance(this.knotProvider.get(), this.createRideActionProvider.get(), this.saveDefaultPassengerActionProvider.get(), this.formatBookingTimeActionProvider.get(), this.navigationEventsProvider.get(), this.snackbarEventQueueProvider.get(), this.paymentMethodReminderDelegateProvider.get());
    }
}
