/*
 * Contract for adding, reading, observing and removing address favorites, with removal keyed by
 * place id.
 */
package app.storage2

import com.dormeria.feature.ride.creation.search.repositories.AddressFavorite
import kotlinx.coroutines.flow.Flow

interface FavoritesStore {
    fun addFavorite(favorite: AddressFavorite)
    fun getFavorites(): List<AddressFavorite>
    /**
     * JvmSuppressWildcards keeps the Java signature as List<AddressFavorite> rather than a
     * wildcard type.
     */
    val favoritesFlow: Flow<List<@JvmSuppressWildcards AddressFavorite>>
    fun remove(placeId: String)
}
