package app.booking;

import app.bootstrap.SessionRepository;
import app.format.DateTimeSnapshot;
import app.notification.ChannelStatus;

import s10.i_2;

/**
 * Each get() resolves all three providers again and builds a new ReceiptBuilder. No instance is
 * kept between calls.
 */
public final class ReceiptFactory implements s10.e_2 {
    private final i_2 sessionRepositoryProvider;
    private final i_2 channelStatusProvider;
    private final i_2 dateTimeSnapshotProvider;

    private ReceiptFactory(i_2 sessionRepositoryProvider, i_2 channelStatusProvider, i_2 dateTimeSnapshotProvider) {
        this.sessionRepositoryProvider = sessionRepositoryProvider;
        this.channelStatusProvider = channelStatusProvider;
        this.dateTimeSnapshotProvider = dateTimeSnapshotProvider;
    }

    public static ReceiptFactory create(i_2 sessionRepositoryProvider, i_2 channelStatusProvider,
            i_2 dateTimeSnapshotProvider) {
        return new ReceiptFactory(sessionRepositoryProvider, channelStatusProvider, dateTimeSnapshotProvider);
    }

    /**
     * The argument order must match ReceiptBuilder's constructor: session repository, channel
     * status, then date-time snapshot.
     */
    public static ReceiptBuilder newInstance(SessionRepository sessionRepository, ChannelStatus channelStatus,
            DateTimeSnapshot dateTimeSnapshot) {
        return new ReceiptBuilder(sessionRepository, channelStatus, dateTimeSnapshot);
    }

    @Override
    public ReceiptBuilder get() {
        // The providers are read in constructor order, and each is queried once per call.
        return newInstance((SessionRepository) sessionRepositoryProvider.get(),
                (ChannelStatus) channelStatusProvider.get(), (DateTimeSnapshot) dateTimeSnapshotProvider.get());
    }
}
