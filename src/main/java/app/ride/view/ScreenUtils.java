/*
 * Static helpers for the ride screen. trackEvent wraps ticket details in a MobileTicket inside a
 * TicketItem and hands it to a Navigator. getScreen returns the fragment's view model as a
 * PageHost and fails fast when it is absent. Each public method forwards to a private twin.
 */
package app.ride.view;

import app.destination.TicketItem;
import app.display.TicketIdent;
import navigation.Navigator;
import app.ticket.Ticket;

public abstract class ScreenUtils {

    public static final void trackEvent(Navigator analytics,
                                        String driverName,
                                        TicketIdent ticketIdent,
                                        String userName) {
        dispatchTrackEvent(analytics, driverName, ticketIdent, userName);
    }

    public static final PageHost getScreen(RideStatusFragment host) {
        return requireScreen(host);
    }

    private static final void dispatchTrackEvent(Navigator navigator,
                                                 String driverName,
                                                 TicketIdent ticketIdent,
                                                 String userName) {
        // The MobileTicket takes driverName, then the host, ticket id and customer code from
        // ticketIdent, then userName; the only effect is this navigate call.
        navigator.navigate(new TicketItem(new Ticket.MobileTicket(driverName, ticketIdent.getHost(), ticketIdent.getTicketId(), ticketIdent.getCustomerCode(), userName)));
    }

    private static final PageHost requireScreen(RideStatusFragment host) {
        PageHost screen = host.getViewModel();
        // Throws instead of returning null, so callers can use the result without a null check.
        if (screen == null) {
            throw new IllegalStateException("ViewModel must not be null");
        } else {
            return screen;
        }
    }
}
