/*
 * Loads onboarding payment data: the allowed payment method types, then the user's payment methods
 * limited to those types, then a preferred method picked among the rest. If either load fails, its
 * Status is returned as Failure.
 */
package app.onboarding2

import app.balance.PaymentMethod
import app.payment6.FindPreferredPaymentMethodAction
import app.payment6.ResultProvider
import app.result.Result
import app.result.getOrElse
import app.result.map
import app.status.Status

internal class PaymentsDataSourceImpl(
    private val getPaymentMethodsAction: ResultProvider,
    private val findPreferredPaymentMethodAction: FindPreferredPaymentMethodAction,
    private val getPaymentMethodTypesAction: StepAction,
) : PaymentsDataSource {

    override suspend fun loadPaymentsData(): Result<PaymentsDataSource.PaymentsData, Status> {
        // getOrElse returns from loadPaymentsData early, so on failure the payment methods are
        // never fetched.
        val paymentMethodTypes = getPaymentMethodTypesAction()
            .getOrElse { return Result.Failure(it) }

        // An empty list of types filters out every payment method, leaving an empty list.
        val paymentMethods = getPaymentMethodsAction.result()
            .map { it.filter { paymentMethod -> paymentMethod.type in paymentMethodTypes } }
            .getOrElse { return Result.Failure(it) }

        val preferredPaymentMethod = findPreferredPaymentMethodAction(paymentMethods, false)

        return Result.Success(
            PaymentsDataSource.PaymentsData(paymentMethodTypes, paymentMethods, preferredPaymentMethod)
        )
    }
}
