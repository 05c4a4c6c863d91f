/*
 * Keeps the backend token registration in step with the user profile. Once started, it watches
 * profile and registration state together and calls register() whenever a registered user's state
 * is NotRegistered(INVALID). stop() turns a current NotRegistered(ERROR) into INVALID through
 * clear(), which is the case the start watcher re-registers.
 */
package app.fcm

import app.fcm.FcmTokenStateRepository2.FailureReason
import app.fcm.FcmTokenStateRepository2.RegistrationState
import app.userprofile.UserProfileRepository
import app.userprofile.asFlow
import io.reactivex.rxjava3.kotlin.Observables
import io.reactivex.rxjava3.disposables.Disposable
import logging.LogLevel
import logging.Logger

/**
 * Class which handles syncing of a token against backend.
 */
internal class FcmTokenSyncer(
    private val userProfileRepository: UserProfileRepository,
    private val fcmTokenStateRepository: FcmTokenStateRepository2,
) : Lifecycle {

    private var subscription: Disposable? = null

    override fun start() {
        // A second start() keeps the existing subscription instead of adding another.
        if (subscription != null) {
            return
        }
        // Fires on each change of either stream. For example, a user who becomes registered while
        // the state is already INVALID triggers register() at once.
        subscription = Observables.combineLatest(
            userProfileRepository.asFlow,
            fcmTokenStateRepository.state,
        ) { userProfile, registrationState ->
            val mustRegister = userProfile.isRegistered &&
                registrationState is RegistrationState.NotRegistered &&
                registrationState.reason == FailureReason.INVALID
            if (mustRegister) {
                fcmTokenStateRepository.register()
            }
        }.subscribe()
    }

    override fun stop() {
        // Reads only the current state. Anything but NotRegistered(ERROR) completes empty and does
        // nothing.
        fcmTokenStateRepository.state.firstOrError()
            .filter { it is RegistrationState.NotRegistered && it.reason == FailureReason.ERROR }
            .subscribe(
                { fcmTokenStateRepository.clear() },
                { if (Logger.isEnabled(LogLevel.WARN)) Logger.warn(this, "Cannot recover FCM token error", it) },
            )
    }
}
