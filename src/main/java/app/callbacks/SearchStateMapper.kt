package app.callbacks

/**
 * The second value is true only for ConnectionError; every other failure gives an empty list.
 */
fun AddressSearchApi.SearchResult.toSearchState(): Pair<List<Any>, Boolean> {
    return when (this) {
        is AddressSearchApi.SearchResult.ApiError -> {
            emptyList<Any>() to false
        }

        is AddressSearchApi.SearchResult.ConnectionError -> {
            emptyList<Any>() to true
        }

        is AddressSearchApi.SearchResult.GenericError -> {
            emptyList<Any>() to false
        }

        is AddressSearchApi.SearchResult.Success -> {
            data to false
        }
    }
}

/**
 * Empty gives an empty list; this source never reports a connection error.
 */
fun ProductStationsLoader.Result.toFavoritesState(): Pair<List<Any>, Boolean> {
    return when (this) {
        ProductStationsLoader.Result.Empty -> {
            emptyList<Any>() to false
        }

        is ProductStationsLoader.Result.Success -> {
            data to false
        }
    }
}

/**
 * Same pair shape as toSearchState, so callers can handle both results alike.
 */
fun FavoritesSearchApi.FavoritesResult.toLoadState(): Pair<List<Any>, Boolean> {
    return when (this) {
        is FavoritesSearchApi.FavoritesResult.Error -> {
            emptyList<Any>() to false
        }

        is FavoritesSearchApi.FavoritesResult.ConnectionError -> {
            emptyList<Any>() to true
        }

        is FavoritesSearchApi.FavoritesResult.Success -> {
            data to false
        }
    }
}
