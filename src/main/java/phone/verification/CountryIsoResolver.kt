/*
 * Supplies an uppercase country code, preferring the SIM's country and falling back to the given
 * isoCode when that is blank; the lookup runs once, on first access.
 */
package phone.verification

import android.content.Context
import android.telephony.TelephonyManager

class CountryIsoResolver(
    private val context: Context,
    private val isoCode: String
) {
    private val resolvedIso by lazy {
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val simCountryIso = telephonyManager.simCountryIso
        if (simCountryIso.isBlank()) {
            isoCode
        } else {
            simCountryIso
        }.uppercase()
    }

    val countryIso get() = resolvedIso
}
