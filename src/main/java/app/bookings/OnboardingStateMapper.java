/*
 * Static helpers for the bookings screen, with each public method delegating to a private one.
 * getEventType turns a ListEvent into a small integer code. logEvent builds a mobile ticket from a
 * TicketIdent and passes it to the navigator. getViewModel fetches a fragment's view model and
 * fails if it is not yet set.
 */
package app.bookings;

import app.bookings.list.ListEvent;
import app.destination.TicketItem;
import app.display.TicketIdent;
import navigation.Navigator;
import app.tickets.Ticket;

import kotlin.NoWhenBranchMatchedException;

public abstract class OnboardingStateMapper {
    public static final int getEventType(ListEvent listEvent) {
        return toEventCode(listEvent);
    }

    public static final void logEvent(Navigator navigator, String str, TicketIdent ticketIdent, String str2) {
        sendEvent(navigator, str, ticketIdent, str2);
    }

    public static final OnboardingViewModel getViewModel(BookingsFragment bookingsFragment) {
        return requireViewModel(bookingsFragment);
    }

    /**
     * Maps events to codes 0 to 7. Action.Other and Result.Missing both give 7, and any other
     * event type throws NoWhenBranchMatchedException.
     */
    private static final int toEventCode(ListEvent listEvent) {
        if (listEvent instanceof ListEvent.Action.Started) return 0;
        if (listEvent instanceof ListEvent.Action.Stopped) return 1;
        if (listEvent instanceof ListEvent.Action.Paused) return 2;
        if (listEvent instanceof ListEvent.Action.Resumed) return 3;
        if (listEvent instanceof ListEvent.Action.Cancelled) return 4;
        if (listEvent instanceof ListEvent.Action.Finished) return 5;
        if (listEvent instanceof ListEvent.Action.Failed) return 6;
        if (listEvent instanceof ListEvent.Action.Other) return 7;
        if (!(listEvent instanceof ListEvent.Result.Missing)) throw new NoWhenBranchMatchedException();
        return 7;
    }

    /**
     * Argument order into Ticket.MobileTicket is str first, then the host, ticket id and customer
     * code read from ticketIdent, then str2. A null ticketIdent throws NullPointerException before
     * navigate is reached.
     */
    private static final void sendEvent(Navigator navigator, String str, TicketIdent ticketIdent, String str2) {
        navigator.navigate(new TicketItem(new Ticket.MobileTicket(str, ticketIdent.getHost(), ticketIdent.getTicketId(), ticketIdent.getCustomerCode(), str2)));
    }

    /**
     * Null means the fragment has no view model yet; callers get an IllegalStateException instead
     * of a null to check.
     */
    private static final OnboardingViewModel requireViewModel(BookingsFragment bookingsFragment) {
        OnboardingViewModel viewModel = bookingsFragment.getViewModel();
        if (viewModel != null) return viewModel;
        throw new IllegalStateException("ViewModel is not initialized");
    }
}
