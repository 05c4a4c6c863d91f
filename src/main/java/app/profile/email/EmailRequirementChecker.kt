/*
 * Decides whether the user still has to provide an email. It fetches the session, then reads the
 * first profile value. It returns Success(true) only when the provider's features require an email
 * and the profile has none. Any non-success session result returns Error.
 */
package app.profile.email

import app.bootstrap.SessionRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.rx3.await
import app.userprofile.UserProfileRepository2
import logging.logError

class EmailRequirementChecker(
    private val bootstrapRepository: SessionRepository,
    private val userProfileRepository: UserProfileRepository2,
) : SaveHandler {
    /**
     * Any exception other than cancellation, including a profile stream that ends empty, is logged and reported as Error.
     */
    override suspend fun handle(): SaveHandler.SaveResult = try {
            coroutineScope {
                when (val sessionResult = bootstrapRepository.fetchSession()) {
                    is SessionRepository.SessionResult.Success -> {
                        // Suspends until the profile stream emits once. An empty stream makes
                        // firstOrError fail, and the catch below handles it.
                        val profile = userProfileRepository.observeProfile().firstOrError().await()
                        val needsEmail = sessionResult.bootstrap.provider.features.userEmailRequired
                        // An absent profile counts the same as an empty emailAddress.
                        val missingEmail = profile.orElse(null)?.emailAddress.isNullOrEmpty()
                        // If the email is required and emailAddress is "", the result is
                        // Success(true). If it is not required, the result is Success(false)
                        // whatever the profile holds.
                        SaveHandler.SaveResult.Success(needsEmail && missingEmail)
                    }

                    else -> SaveHandler.SaveResult.Error
                }
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine stops instead of being turned into Error.
            throw e
        } catch (e: Exception) {
            logError(e)
            SaveHandler.SaveResult.Error
        }
}
