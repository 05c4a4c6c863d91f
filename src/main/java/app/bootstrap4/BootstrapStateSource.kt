package app.bootstrap4

import app.legaldata.LegalDataAction
import app.result.Result
import app.status.Status

/**
 * The legal URLs of the current session; BootstrapLoader is the implementation.
 */
interface BootstrapStateSource : LegalDataAction {
    suspend fun fetchState(): Result<LegalData, Status>

    override suspend fun invoke(): Result<LegalData, Status> = fetchState()
}
