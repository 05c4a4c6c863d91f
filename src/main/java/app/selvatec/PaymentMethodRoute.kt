package app.selvatec

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Supported payment method creation flows for SelvaTec.
 *
 * Each type carries the URL of its flow.
 */
sealed class PaymentMethodRoute : Parcelable {
    /**
     * May be null; routes are Parcelable so they can travel in a fragment's argument Bundle.
     */
    abstract val url: String?

    @Parcelize
    data class SepaDebit(override val url: String?) : PaymentMethodRoute()

    @Parcelize
    data class Card(override val url: String?) : PaymentMethodRoute()
}
