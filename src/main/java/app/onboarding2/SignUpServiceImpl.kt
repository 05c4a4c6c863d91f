/*
 * Submits a sign-up by passing three steps to Retryable.retry: start from the user built from the
 * details, fetch a version through signUp and copy it into that user, then send the versioned user
 * through update. Each step logs its errors where they arise. It maps each error to a
 * SignUpResult: either Intercepted or a Failure carrying display text.
 */
package app.onboarding2

import api.models.User
import network.SignUpApi
import app.net.fold
import app.net.logError
import app.net.parseErrorCode
import app.net.Retryable
import app.resources.AppResourceIds
import app.result.Result
import app.result.failure
import app.result.map
import app.result.success
import app.text.TextRef
import logging.logError
import logging.logWarning

class SignUpServiceImpl(private val userService: SignUpApi): SignUp {

    override suspend fun submit(details: SignUp.Details): Result<Unit, SignUp.SignUpResult> {
        // Built once from details; each signUp attempt copies it with the version returned by the
        // server.
        val user = details.map()

        // Retryable.retry takes four lambdas and the value 1. The last lambda ignores its argument
        // and always yields the generic failure text.
        return Retryable.retry(
            { success(user) },
            { signUp().map { id -> user.copy(version = id) } },
            { result ->
                when (result) {
                    is Result.Failure ->
                        when (result.error) {
                            // Only the last fold branch of signUp produces UpdateFailed, so only
                            // that branch surfaces as Intercepted. The other error branches end up
                            // as the generic failure.
                            UpdateResult.UpdateFailed -> failure(SignUp.SignUpResult.Intercepted)
                            UpdateResult.UpdateSucceeded ->
                                failure(SignUp.SignUpResult.Failure(TextRef.ofResource(AppResourceIds.errorGeneric)))
                        }
                    is Result.Success -> update(result.data)
                }
            },
            { _ -> failure(SignUp.SignUpResult.Failure(TextRef.ofResource(AppResourceIds.errorGeneric))) },
            1,
        )
    }

    /**
     * Yields the user's version, or an UpdateResult on error; the first three error branches all give
     * UpdateSucceeded, so the caller cannot tell them apart.
     */
    private suspend fun signUp() =
        userService.signUp().fold(
            { it.version },
            { error ->
                logError(error) { "error on fetching user" }
                UpdateResult.UpdateSucceeded
            },
            { error ->
                logWarning(error.throwable)
                UpdateResult.UpdateSucceeded
            },
            { error ->
                logError(error.throwable)
                UpdateResult.UpdateSucceeded
            },
            { error ->
                logError(error) { "error on fetching user" }
                // This is the single source of UpdateFailed, which submit turns into Intercepted
                // instead of a failure text.
                UpdateResult.UpdateFailed
            },
        )

    /**
     * Sends the versioned user; success gives Unit, and every error other than 409 is logged and
     * mapped to a SignUpResult.
     */
    private suspend fun update(user: User) =
        userService.update(user).fold(
            { Unit },
            { error ->
                // HTTP 409 Conflict
                if (error.statusCode == 409) {
                    // A 409 is thrown as Retryable.ConflictException instead of returned, so it
                    // leaves fold and reaches Retryable.retry.
                    throw Retryable.ConflictException
                }
                // Prefers the parsed error code as display text and falls back to the generic
                // resource when parsing yields null.
                val text = error.parseErrorCode() ?: TextRef.ofResource(AppResourceIds.errorGeneric)
                logError(error) { "error on signing up" }
                SignUp.SignUpResult.Failure(text)
            },
            { error ->
                logWarning(error.throwable)
                // This is the only branch in update that shows the connectivity text rather than
                // the generic one.
                SignUp.SignUpResult.Failure(TextRef.ofResource(AppResourceIds.errorConnectivity))
            },
            { error ->
                logError(error.throwable)
                SignUp.SignUpResult.Failure(TextRef.ofResource(AppResourceIds.errorGeneric))
            },
            { error ->
                logError(error) { "error on signing up" }
                // Matching the last branch of signUp, this branch yields Intercepted rather than a
                // failure text.
                SignUp.SignUpResult.Intercepted
            },
        )
}
