/*
 * Declares a suspending text search that returns result items plus a connection-error flag.
 */
package search

interface SearchService {
    suspend fun search(query: String): Result

    data class Result(val searchData: List<SearchData>, val isConnectionError: Boolean) {
        /** The same as isConnectionError. */
        val connectionError: Boolean get() = isConnectionError
    }
}
