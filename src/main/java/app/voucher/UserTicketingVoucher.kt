/*
 * Holds one ticketing voucher for display, with its lifecycle state, a derived initiated flag, and
 * DisplayDetails that give no details, a web URL, or mobile issuing data.
 */
package app.voucher

import app.text.TextRef

data class UserTicketingVoucher(
    val id: String,
    val name: String?,
    val description: String?,
    val priceText: TextRef,
    val validityDate: TextRef?,
    val valididtyInfo: String?,
    val renewable: Boolean,
    val state: VoucherState,
    val displayDetails: DisplayDetails
) {

    /**
     * Set once at construction from state, and true only for INITIATED.
     */
    val initiated = state == VoucherState.INITIATED

    enum class VoucherState {
        INITIATED, CANCELLED, ISSUED, REDEEMED
    }

    sealed interface DisplayDetails {
        data object NotAvailableDetails : DisplayDetails
        data class WebDetails(val url: String) : DisplayDetails
        data class MobileDetails(
            val customerCode: String,
            val host: String,
            val issuer: String,
            val purchaseId: String
        ) : DisplayDetails
    }
}
