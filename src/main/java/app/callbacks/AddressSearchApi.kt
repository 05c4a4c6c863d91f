/*
 * Declares a suspending fetch of address search rows and its possible outcomes.
 */
package app.callbacks

interface AddressSearchApi {
    suspend fun fetchResults(): AddressSearchApi.SearchResult

    /**
     * Sealed, so a when over it must cover all four outcomes.
     */
    sealed interface SearchResult {
        data class Success(val items: List<StopItem>) : SearchResult {
            /** The same as items. */
            val data: List<StopItem> get() = items
        }
        data object GenericError : SearchResult
        data object ApiError : SearchResult
        data object ConnectionError : SearchResult
    }
}
