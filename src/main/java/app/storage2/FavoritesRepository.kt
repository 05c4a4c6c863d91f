/*
 * Stores address favorites as one JSON string in a persisted value and exposes them as a state
 * flow. The flow is seeded by parsing the stored data at construction, and afterwards changes only
 * through addFavorite and remove. Both build the new list from the flow's current value, write it
 * to storage, then compare-and-set the flow, retrying from a fresh read if another caller changed
 * it in between. Absent or unreadable data reads as an empty list.
 */
package app.storage2

import app.prefs.PersistedValue
import com.dormeria.feature.ride.creation.search.repositories.AddressFavorite
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import logging.LogLevel
import logging.Logger
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException

class FavoritesRepository(
    private val persistedValue: PersistedValue<String?>,
) : FavoritesStore {
    /**
     * Declared before favoritesState, whose initializer may read through adapter; property
     * initializers run in order, so moving this below would leave it unset at that point.
     */
    private val adapterLazy = lazy { createAdapter() }
    private val adapter: JsonAdapter<List<AddressFavorite>>
        get() = adapterLazy.value

    private val favoritesState = MutableStateFlow(getFavorites())
    override val favoritesFlow: Flow<List<AddressFavorite>> = favoritesState

    private fun createAdapter(): JsonAdapter<List<AddressFavorite>> {
        // Moshi needs the generic element type at runtime; MutableList maps to java.util.List
        // here.
        val type = Types.newParameterizedType(
            MutableList::class.java,
            AddressFavorite::class.java,
        )

        return Moshi.Builder()
            .build()
            .adapter(type)
    }

    private fun saveFavorites(list: List<AddressFavorite>) {
        val json = adapter.toJson(list)
        persistedValue.value = json
    }

    override fun getFavorites(): List<AddressFavorite> {
        val data = persistedValue.value

        // Null or empty text skips parsing and yields an empty list.
        return if (data.isNullOrEmpty()) {
            emptyList()
        } else {
            try {
                // The JSON literal null parses to null and is treated as empty as well.
                adapter.fromJson(data) ?: emptyList()
            } catch (exM: IOException) {
                if (Logger.isEnabled(LogLevel.ERROR)) {
                    Logger.error(
                        tag = this,
                        message = "Failure deserialising favorites, defaulting to empty list.",
                        throwable = exM,
                    )
                }

                emptyList()
            }
        }
    }

    override fun addFavorite(favorite: AddressFavorite) {
        var existing: List<AddressFavorite>
        var result: List<AddressFavorite>

        do {
            existing = favoritesState.value
            // A duplicate, judged by equals, leaves both storage and the flow untouched.
            if (existing.contains(favorite)) return

            result = existing + favorite
            // Storage is written on every attempt, before the compare-and-set decides whether the
            // attempt stands.
            saveFavorites(result)
        } while (!favoritesState.compareAndSet(existing, result))
    }

    override fun remove(placeId: String) {
        var existing: List<AddressFavorite>
        var result: List<AddressFavorite>

        do {
            existing = favoritesState.value
            // Drops every favorite with this place id; when none matches, the same list is written
            // back.
            result = existing.filterNot { it.placeId == placeId }
            saveFavorites(result)
        } while (!favoritesState.compareAndSet(existing, result))
    }

    /** The saved favorites, as they change; the same as favoritesFlow. */
    fun favoriteAddresses(): Flow<List<AddressFavorite>> = favoritesFlow
}
