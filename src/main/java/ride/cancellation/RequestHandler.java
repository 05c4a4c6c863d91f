/*
 * Declares a coroutine-style submission of an action type with ride info and a ride item.
 */
package ride.cancellation;

import cancellation.RideInfo;
import cancellation.RideItem;

import kotlin.coroutines.Continuation;

public interface RequestHandler {
    Object submitRequest(String actionType, RideInfo rideVersion, RideItem rideItem, Continuation continuation);
}
