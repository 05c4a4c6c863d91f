/*
 * Dagger factory that assembles a BookingFlowStateMachine from eight providers. The fetcher field
 * gives the AvailabilityService, mapper the AreaFilter, analytics the AreaToPoint, cache the
 * ProductSuspendSaver, repository the AvailabilityChecker, network the AreaPointMapper, clock the
 * NotificationSender, and session the ScopedFactoryHolder. Each get() calls every provider once
 * and passes the results to newInstance.
 */
package prebooking;

import app.booking.AreaFilter;
import app.booking.AreaPointMapper;
import app.booking.AreaToPoint;
import app.booking.AvailabilityChecker;
import app.booking.AvailabilityService;
import app.booking.ProductSuspendSaver;
import app.contract.ScopedFactoryHolder;

import notifications2.NotificationSender;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SessionFactory
implements Factory<BookingFlowStateMachine> {
    private final Provider<ProductSuspendSaver> cache;
    private final Provider<NotificationSender> clock;
    private final Provider<AvailabilityService> fetcher;
    private final Provider<AreaPointMapper> network;
    private final Provider<AvailabilityChecker> repository;
    private final Provider<ScopedFactoryHolder> session;
    private final Provider<AreaToPoint> analytics;
    private final Provider<AreaFilter> mapper;

    /**
     * The parameter order differs from the order in which the fields are declared. Callers of
     * create must follow the parameter order shown here.
     */
    private SessionFactory(Provider<AvailabilityService> fetcher, Provider<AreaFilter> mapper, Provider<AreaToPoint> analytics, Provider<ProductSuspendSaver> cache, Provider<AvailabilityChecker> repository, Provider<AreaPointMapper> network, Provider<NotificationSender> clock, Provider<ScopedFactoryHolder> session) {
        this.fetcher = fetcher;
        this.mapper = mapper;
        this.analytics = analytics;
        this.cache = cache;
        this.repository = repository;
        this.network = network;
        this.clock = clock;
        this.session = session;
    }

    public static SessionFactory create(Provider<AvailabilityService> fetcher, Provider<AreaFilter> mapper, Provider<AreaToPoint> analytics, Provider<ProductSuspendSaver> cache, Provider<AvailabilityChecker> repository, Provider<AreaPointMapper> network, Provider<NotificationSender> clock, Provider<ScopedFactoryHolder> session) {
        return new SessionFactory(fetcher, mapper, analytics, cache, repository, network, clock, session);
    }

    /**
     * Arguments go to the state machine's constructor in the same order as create's parameters.
     * All eight types differ, so a reordering mistake fails to compile instead of mixing up
     * dependencies.
     */
    public static BookingFlowStateMachine newInstance(AvailabilityService availabilityService, AreaFilter areaFilter, AreaToPoint areaToPoint, ProductSuspendSaver productSuspendSaver, AvailabilityChecker availabilityChecker, AreaPointMapper areaPointMapper, NotificationSender notificationSender, ScopedFactoryHolder scopedFactoryHolder) {
        return new BookingFlowStateMachine(availabilityService, areaFilter, areaToPoint, productSuspendSaver, availabilityChecker, areaPointMapper, notificationSender, scopedFactoryHolder);
    }

    @Override
    public BookingFlowStateMachine get() {
        // Nothing is cached, so each call builds a new state machine from freshly requested
        // dependencies.
        return SessionFactory.newInstance(this.fetcher.get(), this.mapper.get(), this.analytics.get(), this.cache.get(), this.repository.get(), this.network.get(), this.clock.get(), this.session.get());
    }
}
