/*
 * Turns the selected product's fixed stations into station items, using only the first value the
 * selected-product flow emits. A failed product lookup yields Error, and a product with no fixed
 * stations yields Success with an empty list.
 */
package app.callbacks

import app.selectedproduct.GetSelectedProductAction
import kotlinx.coroutines.flow.first
import mapping.toStation

internal class ProductStationsLoaderImpl(
    private val getSelectedProductAction: GetSelectedProductAction
) : ProductStationsLoader {
    override suspend fun loadProductStations(): ProductStationsLoader.Result =
        when (val selectedProduct = getSelectedProductAction().first()) {
            is app.result.Result.Failure -> ProductStationsLoader.Result.Error
            is app.result.Result.Success -> selectedProduct.data.fixedStations
                .map { FixedStationItem(it.toStation()) }
                .let { ProductStationsLoader.Result.Success(items = it) }
        }
}
