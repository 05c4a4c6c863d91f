package app.payment4

import app.payment6.FormattedLanroDex
import app.result.Result
import app.status.Status

/**
 * One entry of the payments screen: [PaymentItemsLoader] lists them in display order,
 * PaymentMethodMapper reads the screen's data from them.
 */
sealed interface PaymentItem

/** The SelvaTec account entry. */
data object PaymentStateSource : PaymentItem

data object SepaPaymentMarker : PaymentItem

data object CreditCardPaymentMarker : PaymentItem

data object PaypalPaymentMarker : PaymentItem

/** The personal discounts entry, with the user's formatted discounts. */
data class PaymentIdProvider(val paymentIds: List<FormattedLanroDex>) : PaymentItem

/** The names PaymentItemsLoader gives the entries. */
object SingleFlight {
    val selvaTecItem: PaymentItem get() = PaymentStateSource
}

typealias SepaDebitItem = SepaPaymentMarker

typealias CardItem = CreditCardPaymentMarker

typealias PaypalItem = PaypalPaymentMarker

typealias PhoneNumberViewModel = PaymentIdProvider

/**
 * Lists the payments screen's entries for the signed-in user; [PaymentItemsLoader] is the
 * implementation.
 */
interface BootstrapV2Payload {
    suspend fun loadPaymentItems(): Result<List<PaymentItem>, Status>
}
