package app.payment6

/**
 * The payment AppComponent holder as the registration factory reads it.
 */
object PaymentComponentProvider {
    fun get(): AppComponent = AppComponent.instance
}
