package app.payment4

import app.payment6.FormattedLanroDex
import app.result.Result
import app.status.Status

/**
 * Kotlin copy of PaymentMethodLoader.java with a typed suspend member: loads the formatted
 * personal discounts.
 */
interface PaymentMethodLoader {
    suspend fun load(): Result<List<FormattedLanroDex>, Status>

    suspend fun fetch(): Result<List<FormattedLanroDex>, Status> = load()

    suspend operator fun invoke(): Result<List<FormattedLanroDex>, Status> = load()
}
