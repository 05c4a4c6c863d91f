/*
 * Stores the Braintree nonce together with its PayPal secure element in the event store, exposed
 * as an RxJava Single.
 */
package app.payment6

import app.payment.EventStore
import app.result.Result
import app.status.Status
import kotlinx.coroutines.Dispatchers
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.rxSingle

internal class PaypalTokenExchanger(
    private val repository: EventStore
) : NonceExchanger {
    /**
     * The store call runs on Dispatchers.IO only once the Single is subscribed, and the Single
     * emits its Result.
     */
    override fun exchangeNonce(braintreeNonce: String, paypalSecureElement: String): Single<Result<Unit, Status>> = rxSingle(Dispatchers.IO) {
        repository.putValue(braintreeNonce, paypalSecureElement)
    }
}
