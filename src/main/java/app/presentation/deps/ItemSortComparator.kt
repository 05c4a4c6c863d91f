/*
 * Orders fare components by ascending sortKey, compared with compareValues; used to sort the fare
 * breakdown.
 */
package app.presentation.deps

import api.models.ItemState
import java.util.Comparator

internal class ItemSortComparator : Comparator<ItemState.Component> {

    override fun compare(o1: ItemState.Component, o2: ItemState.Component): Int {
        val sortKey1 = o1.sortKey()
        return compareValues(sortKey1, o2.sortKey())
    }
}
