/*
 * Declares a suspending fetch of point-of-interest rows, with one success outcome and two failure
 * outcomes.
 */
package app.callbacks

interface FavoritesSearchApi {

    suspend fun fetchResults(): FavoritesSearchApi.FavoritesResult

    sealed interface FavoritesResult {
        data class Success(val items: List<PointOfInterestItem>) : FavoritesResult {
            /** The same as items. */
            val data: List<PointOfInterestItem> get() = items
        }
        data object Error : FavoritesResult
        data object ConnectionError : FavoritesResult

        /** The loader's names for the results. */
        companion object {
            /**
             * Wraps the list in Success, so it equals a Success built directly from the same
             * items.
             */
            fun FavoritesSuccess(items: List<PointOfInterestItem>): FavoritesResult = Success(items)
            val FavoritesError: FavoritesResult get() = Error
            val FavoritesConnectionError: FavoritesResult get() = ConnectionError
        }
    }
}
