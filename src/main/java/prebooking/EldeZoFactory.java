/*
 * Creates DateSelectionFeature instances for injection. create stores five typed providers. Each
 * get() resolves them in field order and passes the values to newInstance, which calls the
 * constructor directly. No provider is touched until get() runs.
 */
package prebooking;

import actions.InquireDateTimeValidityAction;
import app.format.DisplayFormatter;
import app.format.ZoneDisplayInfo;
import de.halfbit.knot3.CompositeKnot;
import notifications2.NotificationSender;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a new DateSelectionFeature, the date step, per get() from the booking knot, the formatter, the clock, the
 * validity check and the notification sender.
 */
public final class EldeZoFactory
implements Factory<DateSelectionFeature> {
    /**
     * Each of the five has a distinct type, so swapping two arguments in create or newInstance
     * fails to compile rather than failing at run time.
     */
    private final Provider<CompositeKnot> knotProvider;
    private final Provider<DisplayFormatter> timeFormatterProvider;
    private final Provider<ZoneDisplayInfo> timeProviderProvider;
    private final Provider<InquireDateTimeValidityAction> inquireDateTimeValidityActionProvider;
    private final Provider<NotificationSender> notificationSenderProvider;

    private EldeZoFactory(Provider<CompositeKnot> knotProvider, Provider<DisplayFormatter> timeFormatterProvider, Provider<ZoneDisplayInfo> timeProviderProvider, Provider<InquireDateTimeValidityAction> inquireDateTimeValidityActionProvider, Provider<NotificationSender> notificationSenderProvider) {
        this.knotProvider = knotProvider;
        this.timeFormatterProvider = timeFormatterProvider;
        this.timeProviderProvider = timeProviderProvider;
        this.inquireDateTimeValidityActionProvider = inquireDateTimeValidityActionProvider;
        this.notificationSenderProvider = notificationSenderProvider;
    }

    /**
     * The constructor is private and this is the only way to reach it. The providers are stored as
     * given, with no null checks.
     */
    public static EldeZoFactory create(Provider<CompositeKnot> knotProvider, Provider<DisplayFormatter> timeFormatterProvider, Provider<ZoneDisplayInfo> timeProviderProvider, Provider<InquireDateTimeValidityAction> inquireDateTimeValidityActionProvider, Provider<NotificationSender> notificationSenderProvider) {
        return new EldeZoFactory(knotProvider, timeFormatterProvider, timeProviderProvider, inquireDateTimeValidityActionProvider, notificationSenderProvider);
    }

    /**
     * Argument order matters: the knot, the formatter, the clock, the validity action and then the
     * notification sender. This is the order the DateSelectionFeature constructor takes them in.
     */
    public static DateSelectionFeature newInstance(CompositeKnot knot, DisplayFormatter timeFormatter, ZoneDisplayInfo timeProvider, InquireDateTimeValidityAction inquireDateTimeValidityAction, NotificationSender notificationSender) {
        return new DateSelectionFeature(knot, timeFormatter, timeProvider, inquireDateTimeValidityAction, notificationSender);
    }

    @Override
    public DateSelectionFeature get() {
        // Returns a new feature per call. Whether the five dependencies are shared between calls
        // depends on the providers, not on this factory.
        return EldeZoFactory.newInstance(this.knotProvider.get(), this.timeFormatterProvider.get(), this.timeProviderProvider.get(), this.inquireDateTimeValidityActionProvider.get(), this.notificationSenderProvider.get());
    }
}
