/*
 * Contract that gives a screen its RideMode filter, its user id and its PageHost.
 */
package app.ride.view;

import app.model.RideMode;

public interface ScreenArgs {

    RideMode getFilter();

    String getUserId();

    PageHost getHost();
}
