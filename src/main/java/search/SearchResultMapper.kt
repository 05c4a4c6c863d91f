/*
 * Converts API search results into SearchData, filling a null name or subtitle with empty text and
 * marking each result as not favorite. Unsupported vendors throw IllegalStateException instead of
 * being mapped.
 */
package search

import api.models.ApiSearchResults

fun ApiSearchResults.SearchResult.toSearchResult() =
  SearchData(
    id = this.id,
    title = this.name.orEmpty(),
    subtitle = this.subtitle.orEmpty(),
    isFavorite = false,
    vendor = this.vendor.toVendor()
  )

private fun ApiSearchResults.SearchResult.Vendor.toVendor(): SearchData.Vendor = when (this) {
  ApiSearchResults.SearchResult.Vendor.UNSUPPORTED -> throw IllegalStateException("Unsupported vendor")
  ApiSearchResults.SearchResult.Vendor.IOKI -> SearchData.Vendor.IOKI
  ApiSearchResults.SearchResult.Vendor.GOOGLE -> SearchData.Vendor.GOOGLE
}
