package api.models

import kotlinx.serialization.Serializable

/**
 * Results of a place search.
 */
@Serializable
data class ApiSearchResults(
    val results: List<SearchResult> = emptyList(),
) {
    @Serializable
    data class SearchResult(
        val id: String,
        val name: String? = null,
        val subtitle: String? = null,
        val vendor: Vendor = Vendor.UNSUPPORTED,
    ) {
        /**
         * Who found the place; names the app doesn't know read as UNSUPPORTED.
         */
        @Serializable(VendorSerializer::class)
        enum class Vendor {
            IOKI,
            GOOGLE,
            UNSUPPORTED
        }
    }
}

object VendorSerializer : LenientEnumSerializer<ApiSearchResults.SearchResult.Vendor>(
    "api.models.Vendor",
    ApiSearchResults.SearchResult.Vendor.entries,
    ApiSearchResults.SearchResult.Vendor.UNSUPPORTED,
)
