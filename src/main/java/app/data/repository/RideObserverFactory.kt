/*
 * Builds the DataRepository that hands out shared ride streams, backed by a RideObserverRegistry.
 */
package app.data.repository

import network.RideService
import app.firebase.ChangeDetector
import auth.AuthSession

class RideObserverFactory {

    /**
     * The registry takes the auth session before the change detector.
     */
    fun create(
        rideService: RideService,
        changeDetector: ChangeDetector,
        userAuthRepository: AuthSession
    ): DataRepository = RideObserverRegistry(
        rideService,
        userAuthRepository,
        changeDetector
    )
}
