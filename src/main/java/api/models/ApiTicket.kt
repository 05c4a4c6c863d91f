package api.models

import app.time.Timestamp
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A ticketing voucher of the user. info and details stay null until the voucher is issued.
 */
@Serializable
data class ApiTicket(
    val id: String,
    @SerialName("state")
    val status: Status,
    val price: Amount,
    @SerialName("product")
    val info: Info? = null,
    @SerialName("ticket")
    val details: Details? = null,
    @SerialName("renewal_information")
    val renewal: Renewal,
) {
    @Serializable(StatusSerializer::class)
    enum class Status {
        INITIATED,
        ISSUED,
        REDEEMED,
        CANCELLED,
        UNSUPPORTED
    }

    /**
     * The same states as Status, for the voucher a ticket observer reports.
     */
    enum class TicketStatus {
        INITIATED,
        ISSUED,
        REDEEMED,
        CANCELLED,
        UNSUPPORTED
    }

    @Serializable
    data class Info(
        val name: String,
        val description: String? = null,
    )

    /**
     * message is the web view URL of the ticket; mobile is set for tickets shown by a vendor app.
     */
    @Serializable
    data class Details(
        @SerialName("webview_url")
        val message: String? = null,
        val mobile: Mobile? = null,
        @SerialName("validity_information")
        val date: String? = null,
        @SerialName("valid_from")
        val start: Timestamp? = null,
        @SerialName("valid_until")
        val end: Timestamp? = null,
    ) {
        @Serializable
        data class Mobile(
            @SerialName("customer_code")
            val customerCode: String,
            val host: String,
            val issuer: String,
            @SerialName("purchase_id")
            val purchaseId: String,
        )
    }

    @Serializable
    data class Renewal(
        val renewable: Boolean,
    )

    object StatusSerializer : FallbackEnumSerializer<Status>(Status.entries.toTypedArray(), Status.UNSUPPORTED)
}
