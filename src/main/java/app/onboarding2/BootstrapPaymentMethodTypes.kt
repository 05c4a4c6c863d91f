package app.onboarding2

import app.bootstrap.SessionRepository
import app.error.AppError
import app.result.Result

internal class BootstrapPaymentMethodTypes(
    private val bootstrapRepository: SessionRepository,
) : StepAction {

    override suspend operator fun invoke(): Result<List<PaymentMethodType>, AppError> {
        // A fetch failure of any kind returns AppError.General, not the original error.
        val bootstrapPayload = when (val result = bootstrapRepository.fetchSession()) {
            // Any bootstrap error is reported as one general error
            is Result.Failure ->
                return Result.Failure(AppError.General)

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
