/*
 * Holds one fixed literal and one value copied from R.layout, both public, static and
 * reassignable.
 */
package app.core;

public abstract class LayoutIds {
    public static int layoutId01 = 2131427383;

    public static int ticketReminderDialog = R.layout.dialog_ticket_reminder;
}
