/*
 * Picks which authentication gateway handles a PIN code entry: the update action for phone number
 * changes, the new-user action for registration.
 */
package account

import app.destination.Destination.Registration.PinCode.PinUsage

class AuthActionSelector(private val usage: PinUsage) {

    fun selectAction(
        newUserAuthenticateAction: NewUserAuthenticationAction,
        updateUserAuthenticateAction: UpdateUserAuthenticationAction
    ): AuthenticationGateway = when (usage) {
        PinUsage.PHONENUMBER_UPDATE -> updateUserAuthenticateAction
        PinUsage.REGISTRATION -> newUserAuthenticateAction
    }
}
