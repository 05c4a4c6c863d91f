/*
 * Maps a region code to a CountryInfo whose name is in the default display locale.
 */
package app.onboarding

import java.util.Locale
import payment.selvatec.account.CountryInfo

object CountryMapper {

    fun fromRegionCode(regionCode: String): CountryInfo {
        return buildCountry(regionCode)
    }

    private fun buildCountry(regionCode: String): CountryInfo {
        // Construct the locale using the country code
        val locale = Locale.Builder()
            .setRegion(regionCode)
            .build()

        return CountryInfo(regionCode, locale.displayCountry)
    }
}
