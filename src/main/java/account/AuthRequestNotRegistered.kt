package account

import account.AuthRequestAction.AuthRequestResult

/** The authenticated phone number has no completed registration yet. */
internal data object AuthRequestNotRegistered : AuthRequestResult()

internal val UnregisteredUser: AuthRequestResult get() = AuthRequestNotRegistered
