/*
 * Global holder: instance must be assigned before its first read.
 */
package app.voucher.sync

interface VoucherSyncProvider {
    val sync: TicketingObserver

    companion object {
        lateinit var instance: VoucherSyncProvider
    }
}
