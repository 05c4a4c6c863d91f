package app.places

import com.dormeria.feature.ride.creation.search.repositories.AddressFavorite

/**
 * Supplies the user's favorite places on demand.
 */
fun interface ListSupplier {
    operator fun invoke(): List<AddressFavorite>
}
