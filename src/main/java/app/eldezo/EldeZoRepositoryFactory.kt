/*
 * Builds the ride series observer from auth, network and change-detector dependencies, returning a
 * concrete EldeZoRepository typed as the EldeZoObserver interface.
 */
package app.eldezo

import eldezo.EldeZoObserver
import auth.AuthSession
import app.firebase.Retrier
import network.EldeZoService

class EldeZoRepositoryFactory {

    fun createRepository(
        userAuthRepository: AuthSession,
        eldeZoService: EldeZoService,
        changeDetector: Retrier,
    ): EldeZoObserver {
        return EldeZoRepository(
            eldeZoService = eldeZoService,
            userAuthRepository = userAuthRepository,
            changeDetector = changeDetector,
        )
    }

}
