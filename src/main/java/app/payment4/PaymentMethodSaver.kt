package app.payment4

import app.result.Result
import app.status.Status

/**
 * Kotlin copy of PaymentMethodSaver.java with a typed suspend member: loads the data of the payments
 * screen.
 */
interface PaymentMethodSaver {
    suspend fun save(): Result<PaymentsData, Status>

    suspend operator fun invoke(): Result<PaymentsData, Status> = save()
}
