/*
 * Bundles a user's name, phone and email with the country list and a preselected country.
 */
package app.onboarding

import payment.selvatec.account.CountryInfo

data class InitialData(
    val firstName: String,
    val lastName: String,
    val phoneNumber: String,
    val email: String,
    val countries: List<CountryInfo>,
    val initialCountry: CountryInfo
)
