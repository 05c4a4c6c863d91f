package app.onboarding

import app.result.Result
import app.status.Status

/**
 * Loads what the account form starts with: the profile's fields and the countries, with the one
 * for the given country code preselected.
 */
interface GetInitialDataAction {
    suspend operator fun invoke(countryCode: String): Result<InitialData, Status>

    suspend fun perform(countryCode: String): Result<InitialData, Status> = invoke(countryCode)
}
