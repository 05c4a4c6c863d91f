package app.payment2

/**
 * Creates the payment box of one purchase.
 */
interface PaymentBoxComponent {
    fun create(): PaymentBox
}
