/*
 * Supplies AnnouncementFeature instances for dependency injection from a single NotificationSender
 * provider. get() reads the provider once and hands the sender to newInstance, which calls the
 * constructor. Callers that already hold a sender can call newInstance directly.
 */
package prebooking;

import notifications2.NotificationSender;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a new AnnouncementFeature per get() from the notification sender.
 */
public final class NotificationSenderFactory
implements Factory<AnnouncementFeature> {
    private final Provider<NotificationSender> notificationSenderProvider;

    private NotificationSenderFactory(Provider<NotificationSender> notificationSenderProvider) {
        this.notificationSenderProvider = notificationSenderProvider;
    }

    public static NotificationSenderFactory create(Provider<NotificationSender> notificationSenderProvider) {
        return new NotificationSenderFactory(notificationSenderProvider);
    }

    public static AnnouncementFeature newInstance(NotificationSender notificationSender) {
        return new AnnouncementFeature(notificationSender);
    }

    @Override
    public AnnouncementFeature get() {
        // Builds a new AnnouncementFeature on every call, and nothing is cached here.
        return NotificationSenderFactory.newInstance(this.notificationSenderProvider.get());
    }
}
