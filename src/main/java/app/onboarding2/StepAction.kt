package app.onboarding2

import app.balance.PaymentMethod
import app.result.Result
import app.status.Status

/**
 * Kotlin copy of StepAction.java with a typed suspend call: the payment method types offered in
 * the onboarding.
 */
interface StepAction {
    suspend operator fun invoke(): Result<List<PaymentMethod.PaymentMethodType>, Status>
}
