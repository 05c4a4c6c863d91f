/*
 * Supplies phone verification helpers: a country resolver given the locale's country code, and a
 * formatter that serves as the Transformer.
 */
package di

import android.content.Context
import java.util.Locale
import phone.verification.CountryIsoResolver
import phone.verification.PhoneNumberFormatter
import phone.verification.Transformer

class ModuleProvider(

) {

    fun countryIsoResolver(context: Context, locale: Locale): CountryIsoResolver {
        return CountryIsoResolver(context, locale.country)
    }

    fun transformer(): Transformer {
        return PhoneNumberFormatter()
    }
}
