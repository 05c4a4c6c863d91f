/*
 * Loads the offered credit packages from the session value. It fails with a status when there is
 * no session value, and returns an empty list when the provider has no credit options or no
 * packages.
 */
package bootstrap2

import app.bootstrap.SessionRepository
import app.bootstrap.fetchSessionValue
import app.result.Result
import app.result.success
import app.status.Status
import com.dormeria.lib.api.v1.models.ApiOfferedCreditPackage

internal class BootstrapCreditOptionsSource(
    private val bootstrapRepository: SessionRepository
) : CreditOptionsSource {
    override suspend fun loadCreditOptions(): Result<List<ApiOfferedCreditPackage>, Status> {
        val response = fetchSessionValue(bootstrapRepository)
        return if (response == null) {
            Status.factory.failure()
        } else {
            success(response.provider.creditOptions?.packages ?: emptyList())
        }
    }
}
