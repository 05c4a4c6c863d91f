package search

import app.result.Result
import app.status.Status
import com.dormeria.feature.ride.creation.search.repositories.AddressFavorite

/**
 * Returns a copy of this list where each item's `isFavorite` flag is set
 * according to the provided [favorites] list.
 *
 * A `SearchData` is considered a favorite when there exists an
 * `AddressFavorite` whose `id` equals the search result's `id`.
 *
 * @param favorites list of `AddressFavorite` to compare against (may be
 *   empty)
 * @return new list of `SearchData` with updated `isFavorite` values
 */
fun List<SearchData>.withFavoriteFlags(favorites: List<AddressFavorite>): List<SearchData> =
    markFavorites(this, favorites)

/**
 * Maps a set of `SearchType` values to the corresponding list of
 * `SearchData.Vendor` values:
 * - `SearchType.PLACES` -> `Vendor.GOOGLE`
 * - `SearchType.STATIONS` -> `Vendor.IOKI`
 *
 * @return list containing vendors corresponding to the supplied types
 */
fun Set<SearchType>.toVendors(): List<SearchData.Vendor> = toVendorList(this)

/**
 * Maps a `Result<List<SearchData>, Status>` into a pair containing the search
 * results and a connection-error flag:
 * - `Result.Success` => (list, false)
 * - `Result.Failure` with `Status.Connectivity` => (emptyList(), true)
 * - other failures => (emptyList(), false)
 *
 * @return pair of (list, isConnectionError)
 */
fun Result<List<SearchData>, Status>.toUiState(): Pair<List<SearchData>, Boolean> =
    mapResultToState(this)
/**
 * Flags are recomputed, not merged, so an item that is no longer in favorites turns false. Every
 * item is checked against every favorite and copied, even when its flag is unchanged.
 */
private fun markFavorites(
    searchData: List<SearchData>,
    favorites: List<AddressFavorite>,
): List<SearchData> = searchData.map { data ->
    val isFav = favorites.any { it.id == data.id }
    data.copy(isFavorite = isFav)
}

/**
 * The list follows the set's iteration order. Each type maps to a different vendor, so the list
 * has no duplicates. An empty set yields an empty list.
 */
private fun toVendorList(types: Set<SearchType>): List<SearchData.Vendor> = types.map { type ->
    when (type) {
        SearchType.PLACES -> SearchData.Vendor.GOOGLE
        SearchType.STATIONS -> SearchData.Vendor.IOKI
    }
}.toList()

/**
 * Only Success carries data, so every failure yields an empty list. Only Status.Connectivity sets
 * the connection flag; Unknown and all other statuses yield false.
 */
private fun mapResultToState(result: Result<List<SearchData>, Status>): Pair<List<SearchData>, Boolean> =
    when (result) {
        is Result.Success -> result.data to false

        is Result.Failure -> when (result.error) {
            is Status.Connectivity -> emptyList<SearchData>() to true
            Status.Unknown -> emptyList<SearchData>() to false
            else -> emptyList<SearchData>() to false
        }

    }

/** [toUiState] under the name the place search reads it by. */
fun Result<List<SearchData>, Status>.toResultPair(): Pair<List<SearchData>, Boolean> = toUiState()
