/*
 * Models the two kinds of entries in the purchases list. Both share id, title, price, description
 * and date. Past adds invoice and receipt data and a breakdown per payment method, while Failed
 * carries only the shared fields plus ride id, time and a details flag.
 */
package purchases

import androidx.annotation.DrawableRes
import app.text.TextRef

sealed interface PurchaseItem {

    val id: String
    val title: TextRef?
    val price: TextRef
    val description: TextRef?
    val date: String

    data class Past(
        override val id: String,
        val rideId: String?,
        override val title: TextRef?,
        override val price: TextRef,
        override val description: TextRef?,
        override val date: String,
        val time: String,
        val hasDetails: Boolean,
        val hasInvoice: Boolean,
        val receiptsUrls: List<String>,
        val paymentMethodsInfo: List<PaymentInfo>,
    ) : PurchaseItem {
        /**
         * One line of a Past purchase's payment breakdown, holding a title, a price and a nullable
         * drawable resource id.
         */
        data class PaymentInfo(
            val title: TextRef,
            val price: TextRef,
            @DrawableRes val iconRes: Int?,
        )
    }

    data class Failed(
        override val id: String,
        val rideId: String?,
        override val title: TextRef?,
        override val price: TextRef,
        override val description: TextRef?,
        override val date: String,
        val time: String,
        val hasDetails: Boolean,
    ) : PurchaseItem
}
