package app.callbacks

interface FavoritesSearchApi {

    suspend fun fetchResults(): FavoritesSearchApi.FavoritesResult

    /**
     * Unlike AddressSearchApi, every failure other than a connection failure shares Error.
     */
    sealed interface FavoritesResult {
        data class Success(val data: List<Any>) : FavoritesResult
        data object Error : FavoritesResult
        data object ConnectionError : FavoritesResult
    }
}
