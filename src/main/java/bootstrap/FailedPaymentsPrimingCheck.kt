package bootstrap

import app.screen.OutstandingMoneySource
import app.screen.OutstandingMoneySource.OutstandingMoneyResult

/**
 * The primer is due when rides with failed payments leave money outstanding. The source reports a
 * total only when there is at least one such ride; a failed lookup shows nothing.
 */
class FailedPaymentsPrimingCheck(
    private val outstandingMoney: OutstandingMoneySource,
) : ShouldShowFailedPaymentsPriming {

    override suspend fun invoke(): Boolean =
        outstandingMoney.fetchOutstandingMoney() is OutstandingMoneyResult.Success
}
