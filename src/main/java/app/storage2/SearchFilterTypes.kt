/*
 * Contract to read, toggle and observe the set of selected search filter types.
 */
package app.storage2

import app.callbacks.SearchFilter
import kotlinx.coroutines.flow.Flow

interface SearchFilterTypes {
    fun getTypes(): Set<SearchFilter.SearchType>
    fun updateFilterType(selected: Boolean, type: SearchFilter.SearchType)
    val filters: Flow<Set<SearchFilter.SearchType>>
}
