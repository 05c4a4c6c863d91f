/*
 * Gets a PayPal secure element string by first creating a client token and then passing it, with
 * the application, to a suspend lookup that defaults to the SDK call.
 */
package app.payment6

import android.app.Application
import app.result.Result
import app.status.Status

public class PaypalSecureElementFetcher(
    private val application: Application,
    private val createPaypalClientTokenAction: CreatePaypalClientTokenAction,
    private val getPaypalSecureElementFromSdk: suspend (Application, String) -> String
) : GetPaypalSecureElementAction {

    // Falls back to the SDK lookup when no lookup is supplied.
    constructor(application: Application, createPaypalClientTokenAction: CreatePaypalClientTokenAction) : this(
        application,
        createPaypalClientTokenAction,
        ::getPaypalSecureElementFromSdk2
    )

    override suspend fun fetchItem(): Result<String, Status> {
        // A token failure is passed through and the lookup is skipped; an exception thrown by the
        // lookup is not caught here.
        return when (val paypalTokenResult = this.createPaypalClientTokenAction.fetchItem()) {
            is Result.Failure -> paypalTokenResult
            is Result.Success -> Result.Success(
                this.getPaypalSecureElementFromSdk(this.application, paypalTokenResult.data)
            )
        }
    }
}
