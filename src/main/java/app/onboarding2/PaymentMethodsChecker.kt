/*
 * Builds a StepsOverview from the session, the payment method type lookup and the marketing
 * support flag. A missing session or a failed lookup returns early, so the marketing supplier is
 * called only after both succeed.
 */
package app.onboarding2

import app.bootstrap.SessionRepository
import marketing.BooleanSupplier
import app.result.Result
import app.result.Result.Failure
import app.result.Result.Success
import app.bootstrap.getOrNull
import app.status.Status

class PaymentMethodsChecker(
    private val bootstrapRepository: SessionRepository,
    private val getPaymentMethodTypesAction: StepAction,
    private val isMarketingSupportedAction: BooleanSupplier,
) : PaymentsAction {
    override suspend fun invoke(): Result<StepsOverview, Status> {
        val session = bootstrapRepository.fetchSession().getOrNull()
            ?: return Status.factory()
        val paymentMethodTypes = when (val result = getPaymentMethodTypesAction()) {
            is Failure -> return result
            is Success -> result.data
        }

        // Only whether any payment method type exists is passed on, not the list itself.
        return Success(
            StepsOverview(
                paymentMethodTypes.isNotEmpty(),
                session.provider.features.analyticsTracking,
                isMarketingSupportedAction(),
            ),
        )
    }
}
