package app.payment6

import android.app.Application
import com.braintreepayments.api.BraintreeClient

/**
 * The SDK lookup of the secure element: the device data the Braintree client collects for the
 * client token.
 */
internal suspend fun getPaypalSecureElementFromSdk2(application: Application, clientToken: String): String =
    collectSecureElement(BraintreeClient(application, clientToken), application)
