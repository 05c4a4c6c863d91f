package app.stripe.setup

/**
 * Why a Stripe step failed: the error codes Stripe reports for a SEPA setup, or Unknown for
 * anything else (including a failed initialisation).
 */
sealed interface StripeStatus {
    data object Unknown : StripeStatus
    data object InvalidIban : StripeStatus
    data object InvalidEmail : StripeStatus
    data object InvalidOwnerName : StripeStatus
}
