package app.ticketing.shop;

import kotlin.coroutines.Continuation;

public interface Transformer {

    /**
     * Takes a continuation and returns Object, so callers must cast the result.
     */
    Object transform(Continuation continuation);
}
