package search

/**
 * Search result model.
 *
 * @property id Unique identifier for the search result
 * @property title Short display title of the result
 * @property subtitle Additional descriptive text shown under the title
 * @property isFavorite True when the data represents a saved favorite
 * @property vendor The vendor/source of this search result
 */
data class SearchData(
    val id: String,
    val title: String,
    val subtitle: String,
    val isFavorite: Boolean,
    val vendor: Vendor,
) {
    /**
     * Supported search result vendors.
     */
    enum class Vendor { IOKI, GOOGLE }
}
