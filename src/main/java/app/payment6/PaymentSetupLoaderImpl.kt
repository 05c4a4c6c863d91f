/*
 * Builds a payment setup for a product type by fetching the stored payment methods and the
 * supported method types at the same time, keeping only methods whose type is supported, and
 * picking the preferred one among those.
 */
package app.payment6

import app.balance.PaymentMethod
import app.balance.ProductType
import app.result.Result
import app.status.Status
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

public class PaymentSetupLoaderImpl(
    private val getPaymentMethodTypesAction: GetPaymentMethodTypesAction,
    private val getPaymentMethodsAction: GetPaymentMethodsAction,
    private val findPreferredPaymentMethodAction: FindPreferredPaymentMethodAction
) : PaymentSetupLoader {

    override suspend fun loadPaymentSetup(paymentSetupRequest: ProductType): Result<PaymentSetupLoader.PaymentSetup, Status> {
        // Both fetches run as children of this scope, so the call returns only after both have
        // finished, and an exception in either cancels the other.
        return coroutineScope {
            val paymentMethodsResult: Deferred<Result<List<PaymentMethod>, Status>> = this.async {
                this@PaymentSetupLoaderImpl.getPaymentMethodsAction.fetchResult()
            }
            val supportedPaymentMethodTypes: Deferred<Set<PaymentMethod.PaymentMethodType>> = this.async {
                this@PaymentSetupLoaderImpl.getPaymentMethodTypesAction.fetchProducts(paymentSetupRequest)
            }

            // A failed method fetch is returned unchanged and the type set is never awaited,
            // though the scope still waits for that fetch to end.
            when (val paymentMethodsResultData = paymentMethodsResult.await()) {
                is Result.Failure -> paymentMethodsResultData
                is Result.Success -> {
                    // For example, methods of types A, B and A with only A supported leave the two
                    // A methods.
                    val supportedPaymentMethodsData = supportedPaymentMethodTypes.await()
                        .let { supportedPMTsData ->
                            paymentMethodsResultData.data.filter {
                                supportedPMTsData.contains(it.type)
                            }
                        }
                    Result.Success(
                        PaymentSetupLoader.PaymentSetup(
                            supportedPaymentMethodsData,
                            this@PaymentSetupLoaderImpl.findPreferredPaymentMethodAction.find(supportedPaymentMethodsData)
                        )
                    )
                }
            }
        }
    }
}
