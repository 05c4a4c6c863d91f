package search

import app.result.Result
import app.status.Status

/**
 * Kotlin copy of KeyedRemote.java (which is left out): the place search within a product, as a
 * suspend call its Kotlin implementers can override.
 */
interface KeyedRemote {
    suspend fun fetch(productId: String, query: String): Result<List<SearchData>, Status>
}
