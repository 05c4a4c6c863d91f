package api;

import kotlin.coroutines.Continuation;

public interface ListFetcher {
    /**
     * Suspending call whose result is returned directly or resumed through the continuation.
     */
    Object fetchItem(Continuation continuation);
}
