/*
 * Looks up a product by id among all loaded products and saves it as the selected product. A load
 * failure or an unknown id only logs a warning; nothing is saved and no error reaches the caller.
 */
package app.booking

import app.bootstrap3.GetAllProductsAction
import app.result.Result
import app.selectedproduct.SaveSelectedProductAction
import com.dormeria.lib.api.v1.models.ApiProduct
import logging.LogLevel
import logging.Logger

class ProductSelector(
    private val getAllProductsAction: GetAllProductsAction,
    private val saveSelectedProductAction: SaveSelectedProductAction
) : KeyedLoader {

    override suspend fun loadByKey(productId: String) {
        // A failed load becomes an empty list, so the lookup below finds nothing and falls into
        // the not-found branch.
        val rideProduct: ApiProduct? = when(val allProducts = getAllProductsAction.execute()) {
            is Result.Failure -> {
                if (Logger.isEnabled(LogLevel.WARN)) Logger.warn(this, "error when loading all products", null)
                emptyList()
            }
            is Result.Success -> allProducts.data
        }.firstOrNull { it.id == productId }

        // The run block only runs when no product matched, because
        // saveSelectedProductAction.execute is reached only for a non-null product.
        rideProduct?.let { saveSelectedProductAction.execute(it) }
            ?: run {
                if (Logger.isEnabled(LogLevel.WARN)) Logger.warn(this, "Could not find any product with id $productId", null)
            }
    }
}
