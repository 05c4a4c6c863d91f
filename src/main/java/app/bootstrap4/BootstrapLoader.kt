/*
 * Loads the app's legal links by asking the session repository for a session once per fetchState
 * call. A successful session yields the client's terms-of-service and privacy-policy URLs as
 * LegalData. A session error becomes a Status failure through mapStatus.
 */
package app.bootstrap4

import app.bootstrap.SessionRepository
import app.bootstrap.SessionRepository.SessionResult
import app.bootstrap.SessionRepository.SessionResult.SessionError
import app.result.Result
import app.status.Status
import app.status.Status.Connectivity
import app.status.Status.Known
import app.status.Status.Unknown

class BootstrapLoader(private val bootstrapRepository: SessionRepository): BootstrapStateSource {

    override suspend fun fetchState(): Result<LegalData, Status> {
        return when(val result = bootstrapRepository.fetchSession()) {
            is SessionError -> Result.Failure(mapStatus(result))
            is SessionResult.Success -> {
                val data = result.bootstrap
                val (termsOfService, privacyPolicy) = data.client.termsOfServiceUrl to data.client.privacyPolicyUrl
                Result.Success(LegalData(termsOfServiceUrl = termsOfService, privacyPolicyUrl = privacyPolicy))
            }
        }
    }

    /**
     * Only an API error that carries a message becomes Known with that text; a null message,
     * Generic and Intercepted all collapse to Unknown. The when has no else, so a new SessionError
     * subtype must get a branch here.
     */
    private fun mapStatus(failure: SessionError): Status {
        return when(failure){
            is SessionError.ApiError.Api -> failure.message?.let { Known(it) } ?: Unknown
            SessionError.Generic -> Unknown
            SessionError.Connectivity -> Connectivity
            is SessionError.ApiError.Intercepted -> Unknown
        }
    }
}
