/*
 * Declares a store with change and value streams, string put, clear and a suspending read.
 */
package app.purchases;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface KeyValueStore {
    Flow observeChanges();

    Flow observeValues();

    void put(String value);

    void clear();

    Object read(Continuation continuation);
}
