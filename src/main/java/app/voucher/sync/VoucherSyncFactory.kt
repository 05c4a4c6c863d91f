/*
 * Creates the voucher observer as a VoucherSyncImpl, passing the three dependencies through
 * unchanged, so callers see only TicketingObserver.
 */
package app.voucher.sync

import app.firebase.Retrier
import auth.AuthSession
import network.TicketingService

class VoucherSyncFactory {
    fun createVoucherSync(
        ticketingService: TicketingService,
        userAuthRepository: AuthSession,
        changeDetector: Retrier,
    ): TicketingObserver {
        return VoucherSyncImpl(ticketingService, userAuthRepository, changeDetector)
    }
}
