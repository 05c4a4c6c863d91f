/*
 * Fetches the session bootstrap through SessionRepository and returns only its product list,
 * turning a session error into a failure Status.
 */
package app.bootstrap3

import app.bootstrap.SessionRepository
import app.result.Result
import app.result.success
import app.status.Status
import com.dormeria.lib.api.v1.models.ApiProduct

class BootstrapFetcher(private val bootstrapRepository: SessionRepository) : GetAllProductsAction {

    override suspend fun fetch(): Result<List<ApiProduct>, Status> {

        // The details in SessionError are dropped, and only Status.factory.failure() is returned.
        return when (val result = bootstrapRepository.fetchBootstrap()) {
            is SessionRepository.SessionResult.SessionError -> {
                Status.factory.failure()
            }
            is SessionRepository.SessionResult.Success -> {
                result.bootstrap.products.success()
            }
        }
    }

}
