/*
 * Defines the contract for observing product selection as a stream of results. An action either
 * loads one product by id or opens a picker with all products, an optional preselection and a
 * provider.
 */
package app.selectedproduct

import app.result.Result
import app.status.Status
import com.dormeria.lib.api.v1.models.ApiProduct
import com.dormeria.lib.api.v1.models.ApiProvider
import kotlinx.coroutines.flow.Flow

interface ProductSelectionInteractor {
    fun observeSelection(productId: String?): Flow<Result<ProductSelectionAction, Status>>
    interface ProductSelectionAction {
        data class LoadProduct(val productId: String?) : ProductSelectionAction
        data class OpenProductSelection(val allProducts: List<ApiProduct>, val selectedProduct: ApiProduct?, val provider: ApiProvider?) : ProductSelectionAction
    }
}
