package app.storage2

import app.callbacks.SearchFilter
import kotlinx.coroutines.flow.Flow

/**
 * The search filter types the user selected, read and changed through the stored types.
 */
class SearchFiltersRepository(private val filterTypes: SearchFilterTypes) {

    /** The selected types, as they change. */
    val filters: Flow<Set<SearchFilter.SearchType>> get() = filterTypes.filters

    fun selectedTypes(): Set<SearchFilter.SearchType> = filterTypes.getTypes()

    fun setEnabled(enabled: Boolean, type: SearchFilter.SearchType) {
        filterTypes.updateFilterType(enabled, type)
    }
}
