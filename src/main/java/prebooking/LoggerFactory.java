package prebooking;

import de.halfbit.knot3.CompositeKnot;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a new CombinedStatusFlows, the tracked state the buttons read, per get() from the booking knot.
 */
public final class LoggerFactory
implements Factory<CombinedStatusFlows> {
    private final Provider<CompositeKnot> knotProvider;

    private LoggerFactory(Provider<CompositeKnot> knotProvider) {
        this.knotProvider = knotProvider;
    }

    public static LoggerFactory create(Provider<CompositeKnot> knotProvider) {
        return new LoggerFactory(knotProvider);
    }

    public static CombinedStatusFlows newInstance(CompositeKnot knot) {
        return new CombinedStatusFlows(knot);
    }

    @Override
    public CombinedStatusFlows get() {
        return LoggerFactory.newInstance(this.knotProvider.get());
    }
}
