/*
 * Contract for a list source with a Flow of items, a refresh trigger and selection by a String
 * argument.
 */
package app.di5;

import kotlinx.coroutines.flow.Flow;

public interface ListActions {
    Flow getItems();

    void refresh();

    void select(String str);
}
