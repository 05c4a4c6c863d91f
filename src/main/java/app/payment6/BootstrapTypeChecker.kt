package app.payment6

import app.balance.PaymentMethod
import app.bootstrap.BootstrapRepository
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx3.rxSingle

public class BootstrapTypeChecker(
    private val bootstrapRepository: BootstrapRepository
) : BootstrapRepositoryTypeChecker {

    override fun supportsPaymentMethodType(paymentMethodType: PaymentMethod.PaymentMethodType): Single<Boolean> {
        return rxSingle(Dispatchers.IO) {
            val bootstrapResult: BootstrapRepository.BootstrapResult = this@BootstrapTypeChecker.bootstrapRepository.fetchBootstrap()
            // A bootstrap load failure throws inside rxSingle, so the Single emits an error, never
            // false.
            when (bootstrapResult) {
                is BootstrapRepository.BootstrapResult.BootstrapError -> error("failed loading bootstrap")
                is BootstrapRepository.BootstrapResult.Success -> {
                    // When this check is false, every type reports unsupported without asking the
                    // bootstrap.
                    if (bootstrapResult.bootstrap.d().e().f()) {
                        bootstrapResult.bootstrap.supportsPaymentMethodType(paymentMethodType)
                    } else {
                        false
                    }
                }
            }
        }
    }
}
