package app.bookings.list;

/**
 * The factory is a lazily created singleton, but each get() returns a new RideBookingRepository.
 */
public final class SessionStoreFactory implements dagger.internal.Factory<SessionStore> {
    public static SessionStoreFactory create() {
        return InstanceHolder.INSTANCE;
    }

    /** The same singleton, under the name the bookings component reads it by. */
    public static SessionStoreFactory getInstance() {
        return create();
    }

    public static RideBookingRepository newInstance() {
        return new RideBookingRepository();
    }

    @Override
    public SessionStore get() {
        return newInstance();
    }

    private abstract static class InstanceHolder {
        static final SessionStoreFactory INSTANCE = new SessionStoreFactory();
    }
}
