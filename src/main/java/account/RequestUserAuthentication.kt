/*
 * Checks whether the current user is registered by calling the passenger service, and maps every
 * outcome of that call onto an AuthRequestResult. A successful service call first triggers a
 * session bootstrap fetch, and a bootstrap failure overrides the successful service result.
 * Otherwise the service result alone decides the answer: the registered flag picks RegisteredUser
 * or UnregisteredUser, and failures become a failure result with user-facing text. Connectivity
 * problems get their own message, and intercepted calls are reported as interrupted rather than
 * failed.
 */
package account

import account.AuthRequestAction.AuthRequestResult
import app.bootstrap.SessionRepository
import app.network2.ApiResult
import app.network2.PassengerService
import app.network2.foldResult
import app.network2.logError
import app.resources.AppResourceIds
import app.text.TextRef
import logging.logError
import logging.logWarning

internal class RequestUserAuthentication(
    private val iokiService: PassengerService,
    private val bootstrapRepository: SessionRepository,
) : AuthRequestAction {
    override suspend fun request(): AuthRequestResult {
        val service = iokiService.fetchAvailableServices()
        // Only a successful service call leads to the bootstrap fetch; error results go straight
        // to the fold below, which maps them without touching the session repository.
        if (service is ApiResult.Success) {
            val bootstrap = bootstrapRepository.fetchBootstrap()
            when (bootstrap) {
                is SessionRepository.SessionResult.SessionError -> {
                    // A session error ends the request with the generic message even though the
                    // service call succeeded, so the registered flag is not read in this case.
                    return AuthRequestResult.AuthRequestFailure(
                        TextRef.ofResource(AppResourceIds.genericErrorMessage),
                    )
                }
                is SessionRepository.SessionResult.Success -> {
                    bootstrap.bootstrap
                }
            }
        }
        // At this point a Success here means the bootstrap also succeeded, so only the service
        // result decides between the registered and unregistered outcomes.
        return service.foldResult(
            onSuccess = {
                if (it.registered) {
                    RegisteredUser
                } else {
                    UnregisteredUser
                }
            },
            onApiError = {
                it.logError { "error on requesting user authentication" }
                AuthRequestResult.AuthRequestFailure(TextRef.ofResource(AppResourceIds.genericErrorMessage))
            },
            onIntercepted = {
                it.logError { "error on requesting user authentication" }
                AuthRequestResult.AuthRequestInterrupted
            },
            onConnectivityError = {
                logWarning(it.error)
                AuthRequestResult.AuthRequestFailure(
                    reason = TextRef.ofResource(AppResourceIds.connectivityErrorMessage),
                )
            },
            onGenericError = {
                logError(it.error)
                AuthRequestResult.AuthRequestFailure(TextRef.ofResource(AppResourceIds.genericErrorMessage))
            },
        )
    }
}
