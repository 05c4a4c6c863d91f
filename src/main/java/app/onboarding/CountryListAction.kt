/*
 * Turns every ISO country code the JDK knows into a code and display-name pair, emitted as one
 * list through a Single.
 */
package app.onboarding

import app.onboarding.GetCountriesAction.CountryInfo
import io.reactivex.rxjava3.core.Single
import java.util.Locale

class CountryListAction : GetCountriesAction {
    override fun invoke(): Single<List<CountryInfo>> {
        return Single.just(Locale.getISOCountries())
            .map(::buildCountryList)
    }

    private fun buildCountryList(it: Array<String>) = it.map { isoCode ->
        Locale("", isoCode).let {
            // displayCountry is rendered in the JVM's default display locale.
            CountryInfo(isoCode, it.displayCountry)
        }
    }
}
