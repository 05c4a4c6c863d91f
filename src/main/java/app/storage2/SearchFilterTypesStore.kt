/*
 * Persists the selected search types as a set of enum names and mirrors them in a state flow
 * seeded at construction. Reads map names back to enum constants, falling back to LastRides when
 * the stored set is empty or holds an unknown name. Updates go through a compare-and-set loop that
 * writes storage on each attempt, and a deselect is ignored while exactly one type is selected.
 */
package app.storage2

import app.callbacks.SearchFilter
import app.prefs.PersistedValue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import logging.LogLevel
import logging.Logger

internal class SearchFilterTypesStore(
    private val persistedValue: PersistedValue<Set<String>>,
) : SearchFilterTypes {
    private val filtersState = MutableStateFlow(getTypes())
    override val filters: Flow<Set<SearchFilter.SearchType>> = filtersState

    private fun saveFilterTypes(types: Set<SearchFilter.SearchType>) {
        // Names, not ordinals, are stored, so renaming a constant makes older stored entries fail
        // to parse.
        persistedValue.value = types.map(SearchFilter.SearchType::name).toSet()
    }

    override fun getTypes(): Set<SearchFilter.SearchType> {
        val stringSet = persistedValue.value

        return try {
            // Example: {"LastRides"} reads as {LastRides}, an empty set also reads as {LastRides},
            // and any unknown name makes valueOf throw so the whole read falls back to
            // {LastRides}, dropping valid names too.
            stringSet
                .map { SearchFilter.SearchType.valueOf(it) }
                .ifEmpty { listOf(SearchFilter.SearchType.LastRides) }
                .toSet()
        } catch (exM: IllegalArgumentException) {
            if (Logger.isEnabled(LogLevel.ERROR)) {
                Logger.error(
                    tag = this,
                    message = "Failure mapping string to enum search filter type, defaulting to default set of items.",
                    throwable = exM,
                )
            }

            setOf(SearchFilter.SearchType.LastRides)
        }
    }

    override fun updateFilterType(selected: Boolean, type: SearchFilter.SearchType) {
        // If the filter count is only one, and isn't selected, there's no search filters to apply.
        if (selected || filtersState.value.size != 1) {
            var existing: Set<SearchFilter.SearchType>
            var result: Set<SearchFilter.SearchType>

            do {
                existing = filtersState.value
                // Adding a present type or removing an absent one yields an equal set, which is
                // still saved.
                result = if (selected) existing + type else existing - type

                saveFilterTypes(result)
            } while (!filtersState.compareAndSet(existing, result))
        }
    }
}
