/*
 * Stores six providers and resolves all of them on each get(), passing the results in a fixed
 * order to newInstance, which calls the PaymentMethodReminderPresenter constructor. The
 * constructor is private, so instances come only from create. Nothing is cached, so each get()
 * makes a new presenter. Whether the knot, event queues or disposables are shared between
 * presenters depends on the providers' own bindings.
 */
package prebooking;

import app.booking.Callback;
import app.booking.SuspendRepository;
import app.contract.ScopedFactoryHolder;
import de.halfbit.knot3.CompositeKnot;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a new PaymentMethodReminderPresenter per get() from the booking knot, the two reminder actions, the navigation
 * and dialog queues and the screen's disposables.
 */
public final class VehicleSourceFactory
implements Factory<PaymentMethodReminderPresenter> {
    private final Provider<CompositeKnot> knotProvider;
    private final Provider<SuspendRepository> shouldShowPaymentMethodReminderActionProvider;
    private final Provider<Callback> setPaymentMethodReminderAcknowledgedActionProvider;
    /**
     * navigationEventsProvider and dialogEventsProvider have the same type, ScopedFactoryHolder,
     * so the compiler cannot catch the two being swapped. Their order here, in create, in
     * newInstance and in get() must match.
     */
    private final Provider<ScopedFactoryHolder> navigationEventsProvider;
    private final Provider<ScopedFactoryHolder> dialogEventsProvider;
    private final Provider<CompositeDisposable> disposablesProvider;

    private VehicleSourceFactory(Provider<CompositeKnot> knotProvider, Provider<SuspendRepository> shouldShowPaymentMethodReminderActionProvider, Provider<Callback> setPaymentMethodReminderAcknowledgedActionProvider, Provider<ScopedFactoryHolder> navigationEventsProvider, Provider<ScopedFactoryHolder> dialogEventsProvider, Provider<CompositeDisposable> disposablesProvider) {
        this.knotProvider = knotProvider;
        this.shouldShowPaymentMethodReminderActionProvider = shouldShowPaymentMethodReminderActionProvider;
        this.setPaymentMethodReminderAcknowledgedActionProvider = setPaymentMethodReminderAcknowledgedActionProvider;
        this.navigationEventsProvider = navigationEventsProvider;
        this.dialogEventsProvider = dialogEventsProvider;
        this.disposablesProvider = disposablesProvider;
    }

    /**
     * This is the static way to obtain the factory, since the constructor is private.
     */
    public static VehicleSourceFactory create(Provider<CompositeKnot> knotProvider, Provider<SuspendRepository> shouldShowPaymentMethodReminderActionProvider, Provider<Callback> setPaymentMethodReminderAcknowledgedActionProvider, Provider<ScopedFactoryHolder> navigationEventsProvider, Provider<ScopedFactoryHolder> dialogEventsProvider, Provider<CompositeDisposable> disposablesProvider) {
        return new VehicleSourceFactory(knotProvider, shouldShowPaymentMethodReminderActionProvider, setPaymentMethodReminderAcknowledgedActionProvider, navigationEventsProvider, dialogEventsProvider, disposablesProvider);
    }

    /**
     * Takes already resolved objects, for building the presenter without providers; the two
     * ScopedFactoryHolder arguments are positional, with navigation before dialog.
     */
    public static PaymentMethodReminderPresenter newInstance(CompositeKnot knot, SuspendRepository shouldShowPaymentMethodReminderAction, Callback setPaymentMethodReminderAcknowledgedAction, ScopedFactoryHolder navigationEvents, ScopedFactoryHolder dialogEvents, CompositeDisposable disposables) {
        return new PaymentMethodReminderPresenter(knot, shouldShowPaymentMethodReminderAction, setPaymentMethodReminderAcknowledgedAction, navigationEvents, dialogEvents, disposables);
    }

    @Override
    public PaymentMethodReminderPresenter get() {
        // On every call each provider is read in declaration order: the knot, the check action,
        // the acknowledge action, navigation events, dialog events, then disposables.
        return VehicleSourceFactory.newInstance(this.knotProvider.get(), this.shouldShowPaymentMethodReminderActionProvider.get(), this.setPaymentMethodReminderAcknowledgedActionProvider.get(), this.navigationEventsProvider.get(), this.dialogEventsProvider.get(), this.disposablesProvider.get());
    }
}
