package app.di5;

import u50.g_2;

/**
 * Item state plus two actions: refresh() and select() by string key.
 */
public interface ListActions {
    g_2 getItems();

    void refresh();

    void select(String str);
}
