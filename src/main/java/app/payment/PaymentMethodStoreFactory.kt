/*
 * Builds the preference store that keeps the last used payment method's key in a single
 * SharedPreferences string entry.
 */
package app.payment

import android.content.SharedPreferences
import app.balance.PaymentMethod
import app.prefs.stringPreference

class PaymentMethodStoreFactory {

    fun createStore(
        sharedPreferences: SharedPreferences,
    ): PreferenceStore =
        PersistedPaymentMethodStore(
            persistedPaymentMethodId = sharedPreferences.stringPreference("last_used_payment_method"),
        )
}
