/*
 * Supplies the list of favorite addresses by reading it from the favorites repository on every
 * call.
 */
package app.places

import app.storage2.FavoritesRepository
import com.dormeria.feature.ride.creation.search.repositories.AddressFavorite

internal class FavoritesListProvider(
    private val favoritesRepository: FavoritesRepository,
) : ListSupplier {

    override fun invoke(): List<AddressFavorite> =
        favoritesRepository.getFavorites()
}
