package app.purchases;

import kotlin.coroutines.Continuation;

import u50.g_2;

public interface KeyValueStore {
    g_2 observeChanges();

    g_2 observeValues();

    void put(String value);

    void clear();

    /**
     * Declared as Object, so callers must cast the result.
     */
    Object read(Continuation continuation);
}
