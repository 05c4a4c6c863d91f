package launcher

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.braintreepayments.api.BraintreeClient
import com.braintreepayments.api.BrowserSwitchResult
import com.braintreepayments.api.DataCollector
import com.braintreepayments.api.DataCollectorCallback
import com.braintreepayments.api.PayPalAccountNonce
import com.braintreepayments.api.PayPalBrowserSwitchResultCallback
import com.braintreepayments.api.PayPalClient
import com.braintreepayments.api.PayPalListener
import com.braintreepayments.api.PayPalRequest
import com.braintreepayments.api.UserCanceledException
import java.net.URI
import java.util.UUID
import org.json.JSONArray
import org.json.JSONObject
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import server.Braintree

/**
 * Stand-in for the Braintree SDK's calls to Braintree's and PayPal's servers (com.braintreepayments.api), which can't be
 * reached here (shadows installed by robolectric.properties): tokenizing a PayPal account opens, in the browser (another
 * app), the PayPal page that the Braintree stand-in ([api], server.Braintree, set by startBackend) keeps for the client
 * token, as the SDK's browser switch does; [leavePaypal] plays the user there, and the browser hands the app PayPal's
 * return link; the SDK's browser-switch result and the account's nonce come from that link (cancelled unless a test
 * set the stand-in authorising); the device data is made on the phone.
 */
object BraintreeSdk {
    @JvmStatic var api: Braintree? = null

    /** The PayPal page of the browser switch under way, if any. */
    internal var page: String? = null

    private fun <T> make(name: String, vararg args: Pair<Class<*>, Any?>): T = Class.forName("com.braintreepayments.api.$name")
        .getDeclaredConstructor(*args.map { it.first }.toTypedArray()).apply { isAccessible = true }
        .newInstance(*args.map { it.second }.toTypedArray()) as T

    /** The result of the browser switch (the SDK's PayPal request code 13591) that came back with [link]. */
    internal fun result(page: String, link: Uri?, scheme: String): BrowserSwitchResult {
        val request = make<Any>("BrowserSwitchRequest", Int::class.java to 13591, Uri::class.java to Uri.parse(page),
            JSONObject::class.java to JSONObject(), String::class.java to scheme, Boolean::class.java to false)
        // BrowserSwitchStatus: SUCCESS 1 (back with a link), CANCELED 2.
        return make("BrowserSwitchResult", Int::class.java to if (link != null) 1 else 2,
            request.javaClass to request, Uri::class.java to link)
    }
}

/** The user on the PayPal page that the app opened last: leaves it, and the browser hands the app the return link. */
fun Phone.leavePaypal(): Phone {
    val nonce = BraintreeSdk.api!!.leave(elsewhere.last().dataString!!)
    return comeBack("${activity.packageName}.braintree://onetouch/v1/" + if (nonce != null) "success?nonce=$nonce" else "cancel")
}

@Implements(value = PayPalClient::class, isInAndroidSdk = false)
class BraintreePaypal {
    @RealObject lateinit var real: PayPalClient

    private fun field(name: String) = PayPalClient::class.java.getDeclaredField(name).apply { isAccessible = true }.get(real)

    @Implementation
    fun tokenizePayPalAccount(activity: FragmentActivity, request: PayPalRequest) {
        var token: String? = null
        (field("braintreeClient") as BraintreeClient).getAuthorization { authorization, _ -> token = authorization?.toString() }
        val page = BraintreeSdk.api!!.open(URI(System.getProperty("environment.baseUrl")), token.orEmpty())
            ?: return (field("listener") as PayPalListener).onPayPalFailure(Exception("Invalid client token"))
        BraintreeSdk.page = page
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(page)))
    }

    @Implementation
    fun onBrowserSwitchResult(result: BrowserSwitchResult, callback: PayPalBrowserSwitchResultCallback) {
        val nonce = result.deepLinkUrl?.getQueryParameter("nonce")
            ?: return callback.onResult(null, UserCanceledException("User canceled PayPal."))
        val account = JSONObject().put("nonce", nonce).put("details", JSONObject().put("payerInfo", JSONObject()))
        val fromJson = PayPalAccountNonce::class.java.getDeclaredMethod("fromJSON", JSONObject::class.java).apply { isAccessible = true }
        callback.onResult(fromJson.invoke(null, JSONObject().put("paypalAccounts", JSONArray().put(account))) as PayPalAccountNonce, null)
    }
}

@Implements(value = BraintreeClient::class, isInAndroidSdk = false)
class BraintreeSwitch {
    /** The pending PayPal switch's result, once: back with the return link (the activity's intent) or cancelled. */
    @Implementation
    fun deliverBrowserSwitchResult(activity: FragmentActivity): BrowserSwitchResult? {
        val page = BraintreeSdk.page ?: return null
        BraintreeSdk.page = null
        val scheme = "${activity.packageName}.braintree"
        return BraintreeSdk.result(page, activity.intent?.data?.takeIf { it.scheme == scheme }, scheme)
    }
}

@Implements(value = DataCollector::class, isInAndroidSdk = false)
class BraintreeDeviceData {
    @Implementation
    fun collectDeviceData(context: Context, callback: DataCollectorCallback) =
        callback.onResult(JSONObject().put("correlation_id", UUID.randomUUID().toString().replace("-", "")).toString(), null)
}
