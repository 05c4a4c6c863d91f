/*
 * Turns a pending PayPal browser switch into a payment outcome for the BrowserSwitcher contract.
 * launch builds a Braintree client, reads any delivered browser switch result, and returns a cold
 * flow. When collected, the flow either reports that there is no result, or emits Completing and
 * then the outcome of tokenize. tokenize fetches a secure element and a PayPal nonce together.
 */
package app.payment6

import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.payment6.BrowserSwitcher.BrowserSwitchResult
import com.braintreepayments.api.BraintreeClient
import com.braintreepayments.api.BrowserSwitchResult as BraintreeBrowserSwitchResult
import java.util.concurrent.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import com.braintreepayments.api.UserCanceledException
import logging.LogLevel
import logging.Logger

class PaypalTokenizer(
    private val createBraintreeClient: (Context, String) -> BraintreeClient,
    private val deliverBrowserSwitchResult: (BraintreeClient, FragmentActivity) -> BraintreeBrowserSwitchResult?,
    private val getSecureElement: suspend (BraintreeClient, Context) -> String,
    private val getPaypalNonce: suspend (BraintreeClient, BraintreeBrowserSwitchResult) -> String,
) : BrowserSwitcher {
    /**
     * Supplies the default Braintree steps: the BraintreeClient constructor, its
     * deliverBrowserSwitchResult member, collectSecureElement and collectNonce.
     */
    constructor() : this(
        ::BraintreeClient,
        BraintreeClient::deliverBrowserSwitchResult,
        ::collectSecureElement,
        ::collectNonce,
    )

    override suspend fun launch(
        activity: FragmentActivity,
        authorization: String,
    ): Flow<BrowserSwitchResult> {
        val braintreeClient = createBraintreeClient(activity, authorization)
        // Runs when launch is called, not when the flow is collected, so each collection of the
        // returned flow reuses this one result.
        val receivedBrowserSwitchResult = deliverBrowserSwitchResult(braintreeClient, activity)

        return flow {
            when {
                // 13591 is the request code of the PayPal browser switch
                receivedBrowserSwitchResult == null || receivedBrowserSwitchResult.requestCode != 13591 -> {
                    if (Logger.isLoggable(LogLevel.WARN)) {
                        Logger.warn(this, "No browser result", null)
                    }
                    emit(BrowserSwitchResult.NoBrowserResult)
                }

                else -> {
                    emit(BrowserSwitchResult.Completing)
                    emit(tokenize(braintreeClient, activity, receivedBrowserSwitchResult))
                }
            }
        }
    }

    private suspend fun tokenize(
        braintreeClient: BraintreeClient,
        context: Context,
        receivedBrowserSwitchResult: BraintreeBrowserSwitchResult,
    ): BrowserSwitchResult =
        try {
            // Both async calls run at once inside coroutineScope; if either throws, the other is
            // cancelled and the exception leaves the scope to reach the catches below.
            coroutineScope {
                val secureElement = async { getSecureElement(braintreeClient, context) }
                val nonce = async { getPaypalNonce(braintreeClient, receivedBrowserSwitchResult) }
                BrowserSwitchResult.Success(
                    secureElement = secureElement.await(),
                    nonce = nonce.await(),
                )
            }
        } catch (e: CancellationException) {
            // Rethrown so that cancelling the collector cancels this work instead of producing an
            // Error result.
            throw e
        } catch (e: UserCanceledException) {
            // Must stay above the Exception catch, or UserCanceledException would become Error.
            BrowserSwitchResult.UserCancelled
        } catch (e: Exception) {
            // Any other exception from either call becomes Error, and the exception itself is
            // dropped.
            BrowserSwitchResult.Error
        }
}
