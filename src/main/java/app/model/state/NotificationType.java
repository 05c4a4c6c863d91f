/*
 * Enumerates notification kinds, each bound at construction to a fixed channel string that
 * getChannel returns; for example, PAYMENT gives "payment_notifications".
 */
package app.model.state;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum NotificationType {
    RIDE("ride_notifications"),
    BOOKING("booking_notifications"),
    BOOKING_BY_OPERATOR("booking_by_operator_notifications"),
    PAYMENT("payment_notifications"),
    REFERRAL("referral_notifications");
    private final String channel;
    /**
     * Built once, when the class loads, from values(), and backs Kotlin's entries list for this
     * enum.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    private NotificationType(String channel) {
        this.channel = channel;
    }

    public final String getChannel() {
        return this.channel;
    }
}
