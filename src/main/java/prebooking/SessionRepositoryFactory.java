/*
 * create keeps five typed providers, and get() reads each once per call, in field order. It then
 * passes the values to the static newInstance, which calls the feature's constructor in the same
 * order. No provider is read while the factory is built, so the factory can exist before the knot,
 * the dialog queue or the disposables are ready. newInstance serves callers that already hold all
 * five instances.
 */
package prebooking;

import app.booking.OfferMatcher;
import app.booking.VoidAction;
import app.contract.ScopedFactoryHolder;
import de.halfbit.knot3.CompositeKnot;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a new TicketReminderFeature per get() from the booking knot, the two reminder actions, the dialog queue and the
 * screen's disposables.
 */
public final class SessionRepositoryFactory
implements Factory<TicketReminderFeature> {
    private final Provider<CompositeKnot> knotProvider;
    /**
     * The show-check and the acknowledge action have different types, so neither can be passed in
     * the other's place.
     */
    private final Provider<OfferMatcher> shouldShowTicketReminderActionProvider;
    private final Provider<VoidAction> setTicketReminderAcknowledgedActionProvider;
    private final Provider<ScopedFactoryHolder> dialogEventsProvider;
    /**
     * The feature is handed whichever CompositeDisposable this provider's binding supplies.
     * Whether other objects share that container depends on the binding.
     */
    private final Provider<CompositeDisposable> disposablesProvider;

    private SessionRepositoryFactory(Provider<CompositeKnot> knotProvider, Provider<OfferMatcher> shouldShowTicketReminderActionProvider, Provider<VoidAction> setTicketReminderAcknowledgedActionProvider, Provider<ScopedFactoryHolder> dialogEventsProvider, Provider<CompositeDisposable> disposablesProvider) {
        this.knotProvider = knotProvider;
        this.shouldShowTicketReminderActionProvider = shouldShowTicketReminderActionProvider;
        this.setTicketReminderAcknowledgedActionProvider = setTicketReminderAcknowledgedActionProvider;
        this.dialogEventsProvider = dialogEventsProvider;
        this.disposablesProvider = disposablesProvider;
    }

    public static SessionRepositoryFactory create(Provider<CompositeKnot> knotProvider, Provider<OfferMatcher> shouldShowTicketReminderActionProvider, Provider<VoidAction> setTicketReminderAcknowledgedActionProvider, Provider<ScopedFactoryHolder> dialogEventsProvider, Provider<CompositeDisposable> disposablesProvider) {
        return new SessionRepositoryFactory(knotProvider, shouldShowTicketReminderActionProvider, setTicketReminderAcknowledgedActionProvider, dialogEventsProvider, disposablesProvider);
    }

    public static TicketReminderFeature newInstance(CompositeKnot knot, OfferMatcher shouldShowTicketReminderAction, VoidAction setTicketReminderAcknowledgedAction, ScopedFactoryHolder dialogEvents, CompositeDisposable disposables) {
        return new TicketReminderFeature(knot, shouldShowTicketReminderAction, setTicketReminderAcknowledgedAction, dialogEvents, disposables);
    }

    @Override
    public TicketReminderFeature get() {
        // Evaluation order follows the argument list: knot, show-check, acknowledge action, dialog
        // queue, then disposables.
        return SessionRepositoryFactory.newInstance(this.knotProvider.get(), this.shouldShowTicketReminderActionProvider.get(), this.setTicketReminderAcknowledgedActionProvider.get(), this.dialogEventsProvider.get(), this.disposablesProvider.get());
    }
}
