package api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A stored payment method as a ride or purchase names it. Cash, service credits and in-vehicle
 * payment carry no id.
 */
@Serializable
data class PaymentMethod2(
    @SerialName("payment_method_type")
    val provider: PaymentProvider,
    val id: String? = null,
    @SerialName("summary")
    val details: PaymentDetails? = null,
) {
    /**
     * label is the text shown for the method (masked card number, IBAN, e-mail); date the card's
     * ISO expiry date.
     */
    @Serializable
    data class PaymentDetails(
        @SerialName("kind")
        val type: PaymentType? = null,
        @SerialName("title")
        val label: String? = null,
        @SerialName("expiration")
        val date: String? = null,
        @SerialName("debtor_name")
        val debtorName: String? = null,
    ) {
        @Serializable(PaymentTypeSerializer::class)
        enum class PaymentType {
            CREDIT_CARD,
            SEPA_DEBIT,
            PAYPAL,
            CASH,
            SERVICE_CREDITS,
            POS_PAYMENT,
            UNSUPPORTED
        }

        object PaymentTypeSerializer :
            FallbackEnumSerializer<PaymentType>(PaymentType.entries.toTypedArray(), PaymentType.UNSUPPORTED)
    }
}
