package app.bootstrap4

import app.bootstrap.SessionRepository
import app.bootstrap.SessionRepository.SessionFailure
import app.bootstrap.SessionRepository.SessionFailure.ApiSessionFailure
import app.bootstrap.SessionRepository.SessionFailure.ConnectivityFailure
import app.bootstrap.SessionRepository.SessionFailure.GenericFailure
import app.result.Result
import app.status.Status
import app.status.Status.Connectivity
import app.status.Status.Known
import app.status.Status.Unknown

/**
 * Turns a session fetch into the two legal URLs. All other session data is dropped.
 */
class BootstrapLoader(private val bootstrapRepository: SessionRepository): BootstrapStateSource {

    override suspend fun fetchState(): Result<LegalData, Status> {
        // Fetch failures are returned as Result.Failure with a Status, never thrown.
        return when(val result = bootstrapRepository.fetchSession()) {
            is Result.Failure -> Result.Failure(mapStatus(result.error))
            is Result.Success -> {
                val data = result.data
                val (termsOfService, privacyPolicy) = data.legal.termsOfServiceUrl to data.legal.privacyPolicyUrl
                Result.Success(LegalData(termsOfServiceUrl = termsOfService, privacyPolicyUrl = privacyPolicy))
            }
        }
    }

    private fun mapStatus(failure: SessionFailure): Status {
        // With no else branch, this expression must cover every failure case, so a new one won't
        // compile until it is mapped here.
        return when(failure){
            is ApiSessionFailure -> failure.message?.let { Known(it) } ?: Unknown
            GenericFailure -> Unknown
            ConnectivityFailure -> Connectivity
            ApiSessionFailure.Unclassified -> Unknown
            ApiSessionFailure.Unclassified.Request -> Unknown
            ApiSessionFailure.Unclassified.Response -> Unknown
            ApiSessionFailure.Unclassified.Internal -> Unknown
        }
    }
}
