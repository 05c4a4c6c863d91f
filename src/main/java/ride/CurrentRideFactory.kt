/*
 * Builds a CurrentRideUseCase and fixes its reference time to TimeSource.now() when the method
 * runs, so that instance compares pickup times against this moment rather than the time of each
 * fetch.
 */
package ride

import app.format.ZoneDisplayInfo
import auth.AuthSession
import network.CurrentRideService

class CurrentRideFactory {
    fun createCurrentRideUseCase(
        userAuthRepository: AuthSession,
        currentRideService: CurrentRideService,
        timeProvider: ZoneDisplayInfo
    ): CurrentRideSource {
        return CurrentRideUseCase(
            userAuthRepository,
            currentRideService,
            timeProvider,
            TimeSource.now()
        )
    }
}
