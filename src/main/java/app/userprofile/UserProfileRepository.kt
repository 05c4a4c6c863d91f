/*
 * Caches the signed-in user's profile in a subject and exposes it as a stream that loads the
 * profile from the network on demand. Each value pushed into the subject goes through loadProfile:
 * an empty value while a token exists triggers a fetch whose success is pushed back into the
 * subject, and any other value passes through. Updates and logout both write to the same subject,
 * and distinctUntilChanged drops repeated results.
 */
package app.userprofile

import app.network2.ApiResult
import app.network2.PassengerService
import app.network2.foldResult
import app.network2.logError
import auth.AuthSession
import com.dormeria.lib.api.v1.models.ApiAuthenticatedUserResponse
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.Subject
import java.util.Optional
import logging.Logger
import logging.logDebug
import logging.logError
import logging.logWarning
import optional.isEmptyOptional
import optional.toOptional
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.rx3.rxSingle

@Suppress("TooGenericExceptionCaught")
class UserProfileRepository(
    private val iokiService: PassengerService,
    userAuthRepository: AuthSession,
    private val userProfileSubject: Subject<Optional<UserProfile>> = BehaviorSubject.createDefault(Optional.empty()),
    logoutListener: LogoutListener,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default,
) : UserProfileRepository2, UserProfileUpdater {
    init {
        // Registering here means a logout clears the cached profile; no logout should be delivered
        // before this repository is constructed.
        logoutListener.setLogoutAction {
            clearOnLogout()
        }
    }

    /**
     * With the default subject, a new subscriber first sees empty, which starts a load when a
     * token is present; the stored result then re-enters as a second, equal value that
     * distinctUntilChanged suppresses.
     */
    override val profileFlow: Observable<Optional<UserProfile>> =
        userProfileSubject
            .flatMapSingle { userProfile -> loadProfile(userAuthRepository, userProfile) }
            .distinctUntilChanged()

    override fun updateProfile(userProfile: UserProfile) {
        updateUserProfile(userProfile.toOptional())
    }

    private fun clearOnLogout() {
        updateUserProfile(Optional.empty())
    }

    private fun updateUserProfile(userProfile: Optional<UserProfile>) {
        logDebug { "updateUserProfile: $userProfile" }
        userProfileSubject.onNext(userProfile)
    }

    private fun loadProfile(
        userAuthRepository: AuthSession,
        userProfile: Optional<UserProfile>,
    ): SingleSource<Optional<UserProfile>> {
        return rxSingle(dispatcher) {
            if (userProfile.isEmptyOptional && userAuthRepository.token != null) {
                // Only a successful fetch stores a profile; every failure kind is logged and
                // mapped to empty, so the stream keeps running instead of erroring.
                iokiService
                    .fetchAvailableServices()
                    .foldResult(
                        onSuccess = { convertAndStore(it) },
                        onApiError = { handleErrorResult(it) },
                        onConnectivityError = { handleFailureResult(it) },
                        onGenericError = { handleSuccessResult(it) },
                    )
            } else {
                // user not logged in or there is already a user profile
                userProfile
            }
        }
    }

    /**
     * Pushing into the subject sends the profile through loadProfile again, where a non-empty
     * value passes straight through.
     */
    private fun convertAndStore(response: ApiAuthenticatedUserResponse): Optional<UserProfile> {
        val userProfile = response.toUserProfileFromApi().toOptional()
        updateUserProfile(userProfile)
        return userProfile
    }

    /**
     * Returns empty after logging, so an HTTP failure leaves nothing cached and a later empty
     * value retries the fetch.
     */
    private fun CoroutineScope.handleErrorResult(failure: ApiResult.ApiFailure.HttpFailure): Optional<UserProfile> {
        return Optional.empty<UserProfile>()
            .apply {
                this@handleErrorResult.logError(failure) { "error on loading user" }
            }
    }

    private fun CoroutineScope.handleFailureResult(failure: ApiResult.ApiFailure.ConnectivityFailure): Optional<UserProfile> {
        return Optional.empty<UserProfile>()
            .apply {
                this@handleFailureResult.logWarning(failure.error)
            }
    }

    private fun CoroutineScope.handleSuccessResult(failure: ApiResult.ApiFailure.GenericFailure): Optional<UserProfile> {
        return Optional.empty<UserProfile>()
            .apply {
                this@handleSuccessResult.logError(failure.error)
            }
    }
}
