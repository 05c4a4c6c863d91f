package app.legaldata

import app.bootstrap4.LegalData
import app.result.Result
import app.status.Status

/**
 * Loads the terms-of-service and privacy-policy URLs.
 */
fun interface LegalDataAction {
    suspend operator fun invoke(): Result<LegalData, Status>
}
