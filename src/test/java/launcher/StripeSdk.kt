package launcher

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import com.stripe.android.ApiResultCallback
import com.stripe.android.SetupIntentResult
import com.stripe.android.Stripe
import com.stripe.android.core.StripeError
import com.stripe.android.core.exception.InvalidRequestException
import com.stripe.android.model.ConfirmSetupIntentParams
import com.stripe.android.model.SetupIntent
import com.stripe.android.model.StripeIntent
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import server.StripeApi

/**
 * Stand-in for the Stripe SDK's calls to Stripe's servers (com.stripe.android.Stripe), which can't be reached here:
 * confirming a setup intent hands the SDK's own parameters to the Stripe stand-in ([api], server.StripeApi, set by
 * startBackend) and returns to the fragment as Stripe's confirmation activity does; the setup's result is the
 * intent's state there (not authorised unless a test set it) or Stripe's error. Installed by robolectric.properties.
 */
@Implements(value = Stripe::class, isInAndroidSdk = false)
class StripeSdk {
    companion object {
        @JvmStatic var api: StripeApi? = null
        private const val SETUP_REQUEST_CODE = 50001
    }

    @Implementation
    fun confirmSetupIntent(fragment: Fragment, params: ConfirmSetupIntentParams, idempotencyKey: String?) {
        val data = Intent().putExtra("client_secret", params.clientSecret).putExtra("error", api!!.confirm(params.toParamMap()))
        Handler(Looper.getMainLooper()).post { fragment.onActivityResult(SETUP_REQUEST_CODE, Activity.RESULT_OK, data) }
    }

    @Implementation
    fun onSetupResult(requestCode: Int, data: Intent?, callback: ApiResultCallback<SetupIntentResult>): Boolean {
        if (requestCode != SETUP_REQUEST_CODE || data == null) return false
        data.getStringExtra("error")?.let {
            callback.onError(InvalidRequestException(StripeError(code = it), statusCode = 400))
            return true
        }
        val intent = api!!.intent(data.getStringExtra("client_secret"))!!
        // SetupIntent's fields in order: id, cancellation reason, created, country, client secret, description, live mode,
        // payment method, its id, types, status, usage, last error, unactivated types, link sources, next action, options.
        val setupIntent = SetupIntent(intent.id, null, 0, null, intent.clientSecret, null, false, null,
            intent.paymentMethod?.get("id") as String?, emptyList(), if (intent.status == "succeeded") StripeIntent.Status.Succeeded else StripeIntent.Status.RequiresAction, null, null,
            emptyList(), emptyList(), null, null)
        // The result's constructor is internal to the SDK (public in its byte code).
        callback.onSuccess(SetupIntentResult::class.java.getConstructor(SetupIntent::class.java, Int::class.java, String::class.java)
            .newInstance(setupIntent, 0, null))
        return true
    }
}
