package auth2

import app.network2.PassengerService
import auth.AuthSession
import auth.userIdFlowable
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.reactive.asFlow

/**
 * Refreshes the user's state from the server each time the user id stream emits.
 */
class SessionRefresher(
    private val userAuthRepository: AuthSession,
    private val iokiService: PassengerService
) : SessionRefreshing {

    /**
     * Suspends for as long as the user id stream keeps running, so callers should launch it in a
     * scope they can cancel.
     */
    override suspend fun refresh() {
        userAuthRepository.userIdFlowable()
            .asFlow()
            .mapLatest {
                // mapLatest cancels a fetch still running when a newer user id arrives; the id and
                // the result are unused.
                iokiService.fetchNotificationDefaults()
            }
            .collect()
    }


}
