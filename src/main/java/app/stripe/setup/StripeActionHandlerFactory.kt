package app.stripe.setup

/**
 * Factory for creating StripeActionHandler instances.
 */
internal class StripeActionHandlerFactory {

    /**
     * Creates a StripeActionHandler.
     *
     * @param getStripeAction The StripeAction.
     *
     * @return The StripeActionHandler.
     */
    fun createActionHandler(getStripeAction: StripeAction): StripeAdapter = StripeActionHandler(getStripeAction)

}
