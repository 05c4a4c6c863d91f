/*
 * Logs the user out by launching the server logout request on a coroutine scope and then calling
 * the logout notifier with reason USER, without waiting for the request. The request's outcome
 * never changes the local logout. A failure is only logged, and only when it is an API error with
 * status 401.
 */
package app.user

import api.response.RequestError
import listeners.LogoutNotifier
import listeners.LogoutReason
import app.result.Result
import network.SignUpApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.LogLevel
import logging.Logger

class LogoutAction(
    private val logoutNotifier: LogoutNotifier,
    private val userService: SignUpApi,
    private val coroutineScope: CoroutineScope,
) : LogoutUserAction {

    /**
     * Without a given scope, each instance creates its own scope backed by the IO dispatcher.
     */
    constructor(
        logoutNotifier: LogoutNotifier,
        userService: SignUpApi,
    ) : this(
        logoutNotifier,
        userService,
        coroutineScope = CoroutineScope(Dispatchers.IO),
    )

    override operator fun invoke() {

        coroutineScope.launch {
            when (val logoutResult = userService.logout()) {
                is Result.Success -> {
                    logoutResult.data
                }
                is Result.Failure -> {
                    val reportableError = logoutResult.error
                    // Every other failure is dropped without any logging.
                    if (reportableError is RequestError.ApiError && reportableError.statusCode == 401) {
                        if (Logger.isLoggable(LogLevel.ERROR)) {
                            Logger.error(
                                reportableError,
                                "Race condition! AccessToken was removed before calling the logout endpoint.",
                                null,
                            )
                        }
                    }
                }
            }
        }

        // Runs right after launch, so the notifier can be called before the request has completed.
        logoutNotifier.notifyLogout(LogoutReason.USER)
    }
}
