/*
 * Answers, as an RxJava Single, whether a payment method type can be used, by fetching the
 * bootstrap on the IO dispatcher and asking it only when payment is enabled for its provider.
 */
package app.payment6

import app.balance.PaymentMethod
import app.bootstrap.SessionRepository
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx3.rxSingle

public class BootstrapTypeChecker(
    private val bootstrapRepository: SessionRepository
) : BootstrapRepositoryTypeChecker {

    override fun supportsPaymentMethodType(paymentMethodType: PaymentMethod.PaymentMethodType): Single<Boolean> {
        return rxSingle(Dispatchers.IO) {
            val bootstrapResult: SessionRepository.SessionResult = this@BootstrapTypeChecker.bootstrapRepository.fetchBootstrap()
            // A bootstrap load error fails the Single with an IllegalStateException instead of
            // emitting false.
            when (bootstrapResult) {
                is SessionRepository.SessionResult.SessionError -> error("failed loading bootstrap")
                is SessionRepository.SessionResult.Success -> {
                    if (bootstrapResult.bootstrap.provider.features.paymentEnabled) {
                        bootstrapResult.bootstrap.supportsPaymentMethodType(paymentMethodType)
                    } else {
                        false
                    }
                }
            }
        }
    }
}
