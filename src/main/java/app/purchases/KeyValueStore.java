package app.purchases;

import n40.e_2;

import u50.g_2;

public interface KeyValueStore {
    g_2 observeChanges();

    g_2 observeValues();

    void put(String value);

    void clear();

    /**
     * Declared as Object, so callers must cast the result.
     */
    Object read(e_2 continuation);
}
