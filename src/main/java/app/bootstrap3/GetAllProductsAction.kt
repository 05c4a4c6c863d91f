/*
 * invoke and execute both forward to fetch, so implementations supply only fetch and every call
 * name returns the same Result.
 */
package app.bootstrap3

import app.result.Result
import app.status.Status
import com.dormeria.lib.api.v1.models.ApiProduct

/**
 * Loads the products the user can book.
 */
interface GetAllProductsAction {
    suspend fun fetch(): Result<List<ApiProduct>, Status>

    suspend operator fun invoke(): Result<List<ApiProduct>, Status> = fetch()

    suspend fun execute(): Result<List<ApiProduct>, Status> = fetch()
}
