/*
 * Dagger factory whose get builds a new RideBookingRepository on every call, while getInstance
 * returns one shared factory that the Holder class creates lazily on first use.
 */
package app.bookings.list;

import dagger.internal.Factory;

public final class SessionProvider implements Factory {

    public static SessionProvider getInstance() {
        return Holder.INSTANCE;
    }

    public static RideBookingRepository create() {
        return new RideBookingRepository();
    }

    @Override
    public RideBookingRepository get() {
        return create();
    }

    private abstract static class Holder {
        static final SessionProvider INSTANCE = new SessionProvider();
    }
}
