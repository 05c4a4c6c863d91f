package app.payment6

import app.result.Result
import app.status.Status
import io.reactivex.rxjava3.core.Single

/**
 * Stores the PayPal secure element under the Braintree nonce it belongs to.
 */
internal interface NonceExchanger {
    fun exchangeNonce(braintreeNonce: String, paypalSecureElement: String): Single<Result<Unit, Status>>
}
