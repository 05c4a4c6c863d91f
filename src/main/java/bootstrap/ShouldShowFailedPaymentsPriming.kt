package bootstrap

/**
 * Whether start-up shows the primer about rides whose payment failed.
 */
interface ShouldShowFailedPaymentsPriming {
    suspend operator fun invoke(): Boolean
}
