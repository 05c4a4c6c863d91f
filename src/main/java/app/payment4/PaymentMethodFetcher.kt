package app.payment4

import app.result.Result
import app.status.Status

/**
 * Kotlin copy of PaymentMethodFetcher.java with a typed suspend member: loads the credits balance.
 */
interface PaymentMethodFetcher {
    suspend fun fetch(): Result<CreditsBalance, Status>

    suspend operator fun invoke(): Result<CreditsBalance, Status> = fetch()
}
