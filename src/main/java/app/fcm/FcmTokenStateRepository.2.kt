/*
 * Declares a registration contract: register and clear act on it, and state emits Registering,
 * Registered, or NotRegistered carrying an INVALID or ERROR reason.
 */
package app.fcm

import io.reactivex.rxjava3.core.Observable

interface FcmTokenStateRepository2 {
    fun register()
    fun clear()
    val state: Observable<RegistrationState>

    enum class FailureReason {
        INVALID,
        ERROR
    }

    sealed class RegistrationState {
        data object Registering : RegistrationState()
        data class NotRegistered(val reason: FailureReason) : RegistrationState()
        data object Registered : RegistrationState()
    }
}
