/*
 * Assembles a VehiclePositionRepository from the given session, retrier, sync client and
 * decrypter, keeps its default lenient Moshi adapter, and hands it back typed only as
 * VehiclePositionSource.
 */
package app.vehicleposition

import app.firebase.Retrier
import app.firebase.SyncClient
import auth.AuthSession
import crypto.DecrypterAction

internal class VehiclePositionRepositoryFactory {
    fun createRepository(
        userAuthRepository: AuthSession,
        changeDetector: Retrier,
        authenticator: SyncClient,
        decrypterAction: DecrypterAction,
    ): VehiclePositionSource {
        return VehiclePositionRepository(
            changeDetector = changeDetector,
            userAuthRepository = userAuthRepository,
            authenticator = authenticator,
            decrypterAction = decrypterAction,
        )
    }
}
