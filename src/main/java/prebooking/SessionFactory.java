package prebooking;

import app.booking.AreaFilter;
import app.booking.AreaPointMapper;
import app.booking.AreaToPoint;
import app.booking.AvailabilityChecker;
import app.booking.AvailabilityService;
import app.booking.ProductSuspendSaver;
import app.contract.ScopedFactoryHolder;

import notifications2.NotificationSender;

import s10.e_2;
import s10.i_2;

/**
 * Builds a new BookingFlowStateMachine on every get(); nothing is cached between calls.
 */
public final class SessionFactory
implements e_2<BookingFlowStateMachine> {
    /**
     * Field names do not describe their types; wiring follows the constructor order, e.g. clock
     * supplies the NotificationSender.
     */
    private final i_2<ProductSuspendSaver> cache;
    private final i_2<NotificationSender> clock;
    private final i_2<AvailabilityService> fetcher;
    private final i_2<AreaPointMapper> network;
    private final i_2<AvailabilityChecker> repository;
    private final i_2<ScopedFactoryHolder> session;
    private final i_2<AreaToPoint> analytics;
    private final i_2<AreaFilter> mapper;

    private SessionFactory(i_2<AvailabilityService> fetcher, i_2<AreaFilter> mapper, i_2<AreaToPoint> analytics, i_2<ProductSuspendSaver> cache, i_2<AvailabilityChecker> repository, i_2<AreaPointMapper> network, i_2<NotificationSender> clock, i_2<ScopedFactoryHolder> session) {
        this.fetcher = fetcher;
        this.mapper = mapper;
        this.analytics = analytics;
        this.cache = cache;
        this.repository = repository;
        this.network = network;
        this.clock = clock;
        this.session = session;
    }

    public static SessionFactory create(i_2<AvailabilityService> fetcher, i_2<AreaFilter> mapper, i_2<AreaToPoint> analytics, i_2<ProductSuspendSaver> cache, i_2<AvailabilityChecker> repository, i_2<AreaPointMapper> network, i_2<NotificationSender> clock, i_2<ScopedFactoryHolder> session) {
        return new SessionFactory(fetcher, mapper, analytics, cache, repository, network, clock, session);
    }

    /**
     * Argument order must match the BookingFlowStateMachine constructor: service, filter,
     * area-to-point, saver, checker, mapper, sender, holder.
     */
    public static BookingFlowStateMachine newInstance(AvailabilityService availabilityService, AreaFilter areaFilter, AreaToPoint areaToPoint, ProductSuspendSaver productSuspendSaver, AvailabilityChecker availabilityChecker, AreaPointMapper areaPointMapper, NotificationSender notificationSender, ScopedFactoryHolder scopedFactoryHolder) {
        return new BookingFlowStateMachine(availabilityService, areaFilter, areaToPoint, productSuspendSaver, availabilityChecker, areaPointMapper, notificationSender, scopedFactoryHolder);
    }

    @Override
    public BookingFlowStateMachine get() {
        // Each of the eight providers is asked for a value on every call, in constructor order.
        return SessionFactory.newInstance(this.fetcher.get(), this.mapper.get(), this.analytics.get(), this.cache.get(), this.repository.get(), this.network.get(), this.clock.get(), this.session.get());
    }
}
