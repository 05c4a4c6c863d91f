package api;

import kotlin.coroutines.Continuation;

public interface ItemFetcher {
    /**
     * Suspending call whose result is returned directly or resumed through the continuation.
     */
    Object fetchItems(Continuation continuation);
}
