/*
 * Declares a coroutine-style fetch keyed by an action type and request data.
 */
package ride.cancellation;

import models.ApiDataRequest;

import kotlin.coroutines.Continuation;

public interface DataFetcher {
    Object fetchData(String actionType, ApiDataRequest queryData, Continuation continuation);
}
