/*
 * The two providers are kept from create and read only when get() runs, once each per call, with
 * the reminder action read before the sender. Their values go to the static newInstance, which
 * passes them to the feature's constructor in the same order. Code that already holds both
 * instances can call newInstance directly.
 */
package prebooking;

import app.booking.SuspendFetcher;
import notifications2.NotificationSender;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a new RenewableTicketReminderFeature per get() from the reminder action and the notification sender.
 */
public final class ReceiptSourceFactory
implements Factory<RenewableTicketReminderFeature> {
    private final Provider<SuspendFetcher> getRenewableTicketReminderActionProvider;
    private final Provider<NotificationSender> notificationSenderProvider;

    private ReceiptSourceFactory(Provider<SuspendFetcher> getRenewableTicketReminderActionProvider, Provider<NotificationSender> notificationSenderProvider) {
        this.getRenewableTicketReminderActionProvider = getRenewableTicketReminderActionProvider;
        this.notificationSenderProvider = notificationSenderProvider;
    }

    public static ReceiptSourceFactory create(Provider<SuspendFetcher> getRenewableTicketReminderActionProvider, Provider<NotificationSender> notificationSenderProvider) {
        return new ReceiptSourceFactory(getRenewableTicketReminderActionProvider, notificationSenderProvider);
    }

    /**
     * Argument order must match the constructor's, with the reminder action first and the
     * notification sender second. The two have different types, so a swap fails to compile.
     */
    public static RenewableTicketReminderFeature newInstance(SuspendFetcher getRenewableTicketReminderAction, NotificationSender notificationSender) {
        return new RenewableTicketReminderFeature(getRenewableTicketReminderAction, notificationSender);
    }

    @Override
    public RenewableTicketReminderFeature get() {
        return ReceiptSourceFactory.newInstance(this.getRenewableTicketReminderActionProvider.get(), this.notificationSenderProvider.get());
    }
}
