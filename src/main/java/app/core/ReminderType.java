/*
 * Four reminder outcomes: accept or reject for tickets, and confirm or reject for payment methods.
 * $ENTRIES wraps values() as Kotlin EnumEntries in declaration order.
 */
package app.core;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ReminderType {
    ACCEPT_TICKET_REMINDER,
    REJECT_TICKET_REMINDER,
    CONFIRM_PAYMENT_METHOD_REMINDER,
    REJECT_PAYMENT_METHOD_REMINDER;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
