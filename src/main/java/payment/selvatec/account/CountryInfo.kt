package payment.selvatec.account

/**
 * A country the account form offers, by its ISO code and its name for display.
 */
data class CountryInfo(val countryCode: String, private val displayCountry: String) {

    fun getDisplayCountry() = displayCountry

    companion object {
        fun empty() = CountryInfo("", "")
    }
}
