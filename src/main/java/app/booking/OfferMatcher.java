/*
 * Contract returning a yes-or-no answer for given constraints and booking options.
 */
package app.booking;

import app.booking.model.BookingOptions;
import app.constraints.BookingConstraints;

public interface OfferMatcher {
    boolean createRide(BookingConstraints constraints, BookingOptions options);
}
