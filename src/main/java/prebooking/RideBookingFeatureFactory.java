/*
 * The seven providers are stored by create in a fixed order and read only when get() runs, so
 * nothing is resolved while the factory itself is built. Each get() reads every provider once,
 * casts the raw result to the parameter type and passes it to the static newInstance, which calls
 * the feature's constructor. StateFactory builds the same feature through this newInstance with
 * typed providers. Any change to the parameter list here must therefore be made there too.
 */
package prebooking;

import app.booking.RideActionHandler;
import app.booking.RideEndValidator;
import app.booking.RouteCalculator;
import app.contract.ScopedFactoryHolder;
import dagger.internal.Factory;
import dagger.internal.Provider;
import de.halfbit.knot3.CompositeKnot;

/**
 * Builds the options-step feature for the home screen's feature set, a new one per get(), from the
 * booking knot, its three actions, the navigation and snackbar queues and the payment method
 * reminder.
 */
public final class RideBookingFeatureFactory implements Factory {
    private final Provider knotProvider;
    private final Provider createRideActionProvider;
    private final Provider saveDefaultPassengerActionProvider;
    private final Provider formatBookingTimeActionProvider;
    /**
     * The navigation and snackbar queues are both ScopedFactoryHolder. Swapping these two
     * providers still compiles, yet hands each queue to the other's parameter.
     */
    private final Provider navigationEventsProvider;
    private final Provider snackbarEventQueueProvider;
    private final Provider paymentMethodReminderDelegateProvider;

    private RideBookingFeatureFactory(Provider knotProvider, Provider createRideActionProvider, Provider saveDefaultPassengerActionProvider, Provider formatBookingTimeActionProvider, Provider navigationEventsProvider, Provider snackbarEventQueueProvider, Provider paymentMethodReminderDelegateProvider) {
        this.knotProvider = knotProvider;
        this.createRideActionProvider = createRideActionProvider;
        this.saveDefaultPassengerActionProvider = saveDefaultPassengerActionProvider;
        this.formatBookingTimeActionProvider = formatBookingTimeActionProvider;
        this.navigationEventsProvider = navigationEventsProvider;
        this.snackbarEventQueueProvider = snackbarEventQueueProvider;
        this.paymentMethodReminderDelegateProvider = paymentMethodReminderDelegateProvider;
    }

    public static RideBookingFeatureFactory create(Provider knotProvider, Provider createRideActionProvider, Provider saveDefaultPassengerActionProvider, Provider formatBookingTimeActionProvider, Provider navigationEventsProvider, Provider snackbarEventQueueProvider, Provider paymentMethodReminderDelegateProvider) {
        return new RideBookingFeatureFactory(knotProvider, createRideActionProvider, saveDefaultPassengerActionProvider, formatBookingTimeActionProvider, navigationEventsProvider, snackbarEventQueueProvider, paymentMethodReminderDelegateProvider);
    }

    /**
     * Calling this directly skips the providers entirely, so the caller decides which instance the
     * feature gets for each of the seven parameters.
     */
    public static RideBookingFeature newInstance(CompositeKnot knot, RideEndValidator createRideAction, RideActionHandler saveDefaultPassengerAction, RouteCalculator formatBookingTimeAction, ScopedFactoryHolder navigationEvents, ScopedFactoryHolder snackbarEventQueue, ReminderPresenter paymentMethodReminderDelegate) {
        return new RideBookingFeature(knot, createRideAction, saveDefaultPassengerAction, formatBookingTimeAction, navigationEvents, snackbarEventQueue, paymentMethodReminderDelegate);
    }

    @Override
    public RideBookingFeature get() {
        // Arguments are read left to right in field order. Because the providers are raw, a wrong
        // binding shows up only here, as a ClassCastException, and not at create.
        return newInstance((CompositeKnot) knotProvider.get(), (RideEndValidator) createRideActionProvider.get(), (RideActionHandler) saveDefaultPassengerActionProvider.get(), (RouteCalculator) formatBookingTimeActionProvider.get(), (ScopedFactoryHolder) navigationEventsProvider.get(), (ScopedFactoryHolder) snackbarEventQueueProvider.get(), (ReminderPresenter) paymentMethodReminderDelegateProvider.get());
    }
}
