/*
 * Dagger factory that assembles a VoucherNotificationFetcher from a SessionRepository, a
 * ChannelStatus and a DateTimeSnapshot. create only records the three providers, and get()
 * resolves them through newInstance.
 */
package app.booking;

import app.bootstrap.SessionRepository;
import app.format.DateTimeSnapshot;
import app.notification.ChannelStatus;

import dagger.internal.Provider;

/**
 * Each get() resolves all three providers again and builds a new VoucherNotificationFetcher. No instance is
 * kept between calls.
 */
public final class ReceiptFactory implements dagger.internal.Factory {
    /**
     * All three are raw Providers, so the casts in get() are checked only when it runs, and a
     * mistyped binding fails with ClassCastException there.
     */
    private final Provider sessionRepositoryProvider;
    private final Provider channelStatusProvider;
    private final Provider dateTimeSnapshotProvider;

    private ReceiptFactory(Provider sessionRepositoryProvider, Provider channelStatusProvider, Provider dateTimeSnapshotProvider) {
        this.sessionRepositoryProvider = sessionRepositoryProvider;
        this.channelStatusProvider = channelStatusProvider;
        this.dateTimeSnapshotProvider = dateTimeSnapshotProvider;
    }

    public static ReceiptFactory create(Provider sessionRepositoryProvider, Provider channelStatusProvider,
            Provider dateTimeSnapshotProvider) {
        return new ReceiptFactory(sessionRepositoryProvider, channelStatusProvider, dateTimeSnapshotProvider);
    }

    /**
     * The argument order must match VoucherNotificationFetcher's constructor: session repository, channel
     * status, then date-time snapshot.
     */
    public static VoucherNotificationFetcher newInstance(SessionRepository sessionRepository, ChannelStatus channelStatus,
            DateTimeSnapshot dateTimeSnapshot) {
        return new VoucherNotificationFetcher(sessionRepository, channelStatus, dateTimeSnapshot);
    }

    @Override
    public VoucherNotificationFetcher get() {
        // Resolved left to right, session repository first; the snapshot is whatever its provider
        // returns at this call, not at create time.
        return newInstance((SessionRepository) sessionRepositoryProvider.get(),
                (ChannelStatus) channelStatusProvider.get(), (DateTimeSnapshot) dateTimeSnapshotProvider.get());
    }
}
