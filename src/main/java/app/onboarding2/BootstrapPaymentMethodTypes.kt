package app.onboarding2

import app.bootstrap.SessionRepository
import app.balance.PaymentMethod.PaymentMethodType
import app.bootstrap.toResult
import app.result.Result
import app.status.Status

internal class BootstrapPaymentMethodTypes(
    private val bootstrapRepository: SessionRepository,
) : StepAction {

    override suspend operator fun invoke(): Result<List<PaymentMethodType>, Status> {
        // A fetch failure of any kind returns Status.Unknown, not the original error.
        val bootstrapPayload = when (val result = bootstrapRepository.fetchSession().toResult()) {
            // Any bootstrap error is reported as one general error
            is Result.Failure ->
                return Result.Failure(Status.Unknown)

            is Result.Success -> {
                // With payments disabled this is null, so the result is an empty list rather than
                // a failure.
                result.data
                    .payload
                    .takeIf { it.payments.isEnabled }
            }
        }

        return Result.Success(
            bootstrapPayload
                ?.let { PaymentMethodMapper.toPaymentMethods(it) }
                .orEmpty()
        )
    }
}
