/*
 * Declares a coroutine-style step that takes a raw list and a ride item.
 */
package ride.cancellation;

import java.util.List;

import cancellation.RideItem;

import kotlin.coroutines.Continuation;

public interface ItemProcessor {
    Object processItems(List list, RideItem rideItem, Continuation continuation);
}
