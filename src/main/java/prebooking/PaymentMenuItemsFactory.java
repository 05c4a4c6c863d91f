/*
 * Supplies LocationPermissionViewModel instances for dependency injection. create stores four
 * providers: the CompositeKnot, the actions that read and request the location permission, and a
 * ScopedFactoryHolder passed on as snackbarEventQueue. Every get() reads each provider once, in
 * that order, and passes the values to newInstance. newInstance calls the view model's constructor
 * with the same argument order and can be called directly when all four values are at hand.
 */
package prebooking;

import app.contract.ScopedFactoryHolder;
import de.halfbit.knot3.CompositeKnot;
import location.GetLocationPermissionAction;
import location.RequestLocationPermissionAction;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a new LocationPermissionViewModel per get() from the booking knot, the two permission actions and the snackbar
 * queue.
 */
public final class PaymentMenuItemsFactory
implements Factory<LocationPermissionViewModel> {
    private final Provider<CompositeKnot> knotProvider;
    private final Provider<GetLocationPermissionAction> getLocationPermissionActionProvider;
    private final Provider<RequestLocationPermissionAction> requestLocationPermissionActionProvider;
    /**
     * Typed as ScopedFactoryHolder, but it fills the view model's snackbarEventQueue parameter.
     */
    private final Provider<ScopedFactoryHolder> snackbarEventQueueProvider;

    /**
     * Private, so instances are made only through create.
     */
    private PaymentMenuItemsFactory(Provider<CompositeKnot> knotProvider, Provider<GetLocationPermissionAction> getLocationPermissionActionProvider, Provider<RequestLocationPermissionAction> requestLocationPermissionActionProvider, Provider<ScopedFactoryHolder> snackbarEventQueueProvider) {
        this.knotProvider = knotProvider;
        this.getLocationPermissionActionProvider = getLocationPermissionActionProvider;
        this.requestLocationPermissionActionProvider = requestLocationPermissionActionProvider;
        this.snackbarEventQueueProvider = snackbarEventQueueProvider;
    }

    public static PaymentMenuItemsFactory create(Provider<CompositeKnot> knotProvider, Provider<GetLocationPermissionAction> getLocationPermissionActionProvider, Provider<RequestLocationPermissionAction> requestLocationPermissionActionProvider, Provider<ScopedFactoryHolder> snackbarEventQueueProvider) {
        return new PaymentMenuItemsFactory(knotProvider, getLocationPermissionActionProvider, requestLocationPermissionActionProvider, snackbarEventQueueProvider);
    }

    public static LocationPermissionViewModel newInstance(CompositeKnot knot, GetLocationPermissionAction getLocationPermissionAction, RequestLocationPermissionAction requestLocationPermissionAction, ScopedFactoryHolder snackbarEventQueue) {
        return new LocationPermissionViewModel(knot, getLocationPermissionAction, requestLocationPermissionAction, snackbarEventQueue);
    }

    @Override
    public LocationPermissionViewModel get() {
        // The providers are read on each call rather than at construction, so each view model gets
        // whatever the providers yield at that moment.
        return PaymentMenuItemsFactory.newInstance(this.knotProvider.get(), this.getLocationPermissionActionProvider.get(), this.requestLocationPermissionActionProvider.get(), this.snackbarEventQueueProvider.get());
    }
}
