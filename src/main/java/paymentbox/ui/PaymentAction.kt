package paymentbox.ui

import app.text.TextRef

/** The payment box buttons under the names the failed purchase sheet builds them by. */
object PaymentAction {
    /** A pay button with its own label; [dismiss] tells on each composition whether it is enabled. */
    fun Pay(dismiss: () -> Boolean, label: TextRef): ButtonProperties =
        ButtonProperties.RoundedButton(isEnabled = dismiss, text = label)
}
