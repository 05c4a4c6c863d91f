/*
 * Runs a place search for the currently selected product, marks favorites, and keeps only results
 * whose vendor matches the configured search types. With no search types, it returns an empty,
 * non-failed result without calling any dependency.
 */
package search

import app.result.getOrNull
import app.selectedproduct.GetSelectedProductAction
import app.places.ListSupplier
import kotlinx.coroutines.flow.first

internal class SearchPlacesUseCase(
  private val getQueriedPlacesAction: KeyedRemote,
  private val getFavoritePlacesAction: ListSupplier,
  private val getSelectedProductAction: GetSelectedProductAction,
  private val searchTypes: Set<SearchType>
) : SearchService {

  override suspend fun search(query: String): SearchService.Result {
    if (searchTypes.isEmpty()) {
      return SearchService.Result(listOf(), false)
    }

    val favorites = getFavoritePlacesAction()
    // Throws IllegalArgumentException when the first value emitted by the selected-product flow
    // holds no product.
    val selectedProduct = getSelectedProductAction().first().getOrNull()
      ?: throw IllegalArgumentException("Can't get selected product..")
    val (results, hasFailed) = getQueriedPlacesAction.fetch(selectedProduct.id, query).toResultPair()
    val vendors = searchTypes.toVendors()

    return SearchService.Result(results.withFavoriteFlags(favorites).filter { it.vendor in vendors }, hasFailed)
  }
}
