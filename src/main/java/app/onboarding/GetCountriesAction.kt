/*
 * Contract for loading the country list as a single-shot Rx Single.
 */
package app.onboarding

import io.reactivex.rxjava3.core.Single

interface GetCountriesAction {
    operator fun invoke(): Single<List<CountryInfo>>

    data class CountryInfo(val countryCode: String, val displayCountry: String)
}
