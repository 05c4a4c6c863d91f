package app.di5;

import f30.o_2;

/**
 * Screen actions: one imperative close() plus observable click streams.
 */
public interface ScreenActions {
    void close();

    o_2 observeDetailsClicks();

    o_2 observeTicketClicks();
}
