package purchases

import androidx.annotation.DrawableRes
import app.balance.PaymentMethod.PaymentMethodType

/**
 * The icon of a payment method type in a purchase's payment list; null for types without one.
 */
@DrawableRes
internal fun iconFor(type: PaymentMethodType): Int? = when (type) {
    PaymentMethodType.CARD -> R.drawable.ic_payment_card
    PaymentMethodType.SEPA_DEBIT -> R.drawable.ic_payment_sepa_debit
    PaymentMethodType.PAYPAL -> R.drawable.ic_payment_paypal
    PaymentMethodType.CASH,
    PaymentMethodType.SERVICE_CREDITS,
    PaymentMethodType.IN_VEHICLE -> null
}
