/*
 * Turns three kinds of loader result into the same pair: the rows, and a flag that is true only
 * for a connection error. Every other failure gives an empty list and false.
 */
package app.callbacks

fun AddressSearchApi.SearchResult.toSearchState(): Pair<List<StopItem>, Boolean> {
    return when (this) {
        is AddressSearchApi.SearchResult.ApiError -> {
            emptyList<StopItem>() to false
        }

        is AddressSearchApi.SearchResult.ConnectionError -> {
            emptyList<StopItem>() to true
        }

        is AddressSearchApi.SearchResult.GenericError -> {
            emptyList<StopItem>() to false
        }

        is AddressSearchApi.SearchResult.Success -> {
            // The items are read through the data alias.
            data to false
        }
    }
}

/**
 * Station results have no connection failure case, so the flag here is always false.
 */
fun ProductStationsLoader.Result.toFavoritesState(): Pair<List<FixedStationItem>, Boolean> {
    return when (this) {
        ProductStationsLoader.Result.Empty -> {
            emptyList<FixedStationItem>() to false
        }

        is ProductStationsLoader.Result.Success -> {
            data to false
        }
    }
}

fun FavoritesSearchApi.FavoritesResult.toLoadState(): Pair<List<PointOfInterestItem>, Boolean> {
    return when (this) {
        is FavoritesSearchApi.FavoritesResult.Error -> {
            emptyList<PointOfInterestItem>() to false
        }

        is FavoritesSearchApi.FavoritesResult.ConnectionError -> {
            emptyList<PointOfInterestItem>() to true
        }

        is FavoritesSearchApi.FavoritesResult.Success -> {
            data to false
        }
    }
}
