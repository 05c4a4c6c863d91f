package account

import account.AuthRequestAction.AuthRequestResult

/** The authenticated phone number belongs to a registered user. */
internal data object AuthRequestSuccess : AuthRequestResult()

internal val RegisteredUser: AuthRequestResult get() = AuthRequestSuccess
