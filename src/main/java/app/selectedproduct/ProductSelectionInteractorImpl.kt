/*
 * Produces the stream of product-selection results. It loads all products, then uses the passed id
 * or the stored selection to either load one product or open the picker. After that first result
 * it keeps forwarding picker actions from the event observer. Resolving the stored selection can
 * write back through SaveSelectedProductAction as a side effect. ProductSelectionFlow calls back
 * into resolveSelectedProductEntry, so the first emission and every later event follow the same
 * rules.
 */
package app.selectedproduct

import app.bootstrap.SessionRepository
import app.bootstrap.fetchSessionValue
import app.bootstrap3.GetAllProductsAction
import optional.unwrap
import app.preferences.SelectedProductIdListener
import app.result.Result
import app.status.Status
import app.result.success
import app.status.Status.ErrorModelHolder
import com.dormeria.lib.api.v1.models.ApiProduct
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

class ProductSelectionInteractorImpl(
    private val getAllProductsAction: GetAllProductsAction,
    private val selectedProductIdListener: SelectedProductIdListener,
    private val saveSelectedProductAction: SaveSelectedProductAction,
    private val productSelectionEventObserver: ProductSelectionEventObserver,
    private val bootstrapRepository: SessionRepository) : ProductSelectionInteractor {

    /**
     * Each collection reruns the whole sequence, including the product fetch and the session
     * lookup.
     */
    override fun observeSelection(productId: String?): Flow<Result<ProductSelectionInteractor.ProductSelectionAction, Status>> {
        return flow {
            val allProducts = getAllProducts()
            // Resolved before branching when products exist, so the stored selection may be saved
            // or cleared even when productId is passed in.
            val selectedProductEntry = if (allProducts.isEmpty()) null else resolveSelectedProductEntry(allProducts)
            val apiSession = bootstrapRepository.fetchSessionValue()
            val apiProvider = apiSession?.provider
            when {
                allProducts.isEmpty() -> {
                    // A failed fetch ends here too, because getAllProducts maps a failure to an
                    // empty list. The flow then completes after this single failure and forwards
                    // no events.
                    emit(ErrorModelHolder.createFailure())
                }
                // The picker opens without a preselection only when there is no passed id and no
                // stored or single product.
                productId == null && selectedProductEntry == null -> {
                    emit(success(ProductSelectionInteractor.ProductSelectionAction.OpenProductSelection(allProducts, null, apiProvider)))
                    emitAll(ProductSelectionFlow(productSelectionEventObserver.events(), allProducts, this@ProductSelectionInteractorImpl, apiProvider))
                }
                else -> {
                    // A passed id wins over the resolved one: productId "b" with stored "a" loads
                    // "b".
                    val selectedProductId: String? = productId ?: selectedProductEntry?.id
                    emit(success(ProductSelectionInteractor.ProductSelectionAction.LoadProduct(selectedProductId)))
                    emitAll(ProductSelectionFlow(productSelectionEventObserver.events(), allProducts, this@ProductSelectionInteractorImpl, apiProvider))
                }
            }
        }
    }

    /**
     * Internal so that ProductSelectionFlow can re-resolve the product on every event.
     */
    internal suspend fun resolveSelectedProductEntry(allProducts: List<ApiProduct>) = resolveSelectedProduct(allProducts)

    private suspend fun getAllProducts(): List<ApiProduct> {
        return when (val result = getAllProductsAction.execute()) {
            is Result.Failure -> emptyList<ApiProduct>()
            is Result.Success -> result.data
        }
    }

    // Falls back to the only available product, or clears the stored selection when nothing matches.
    private suspend fun resolveSelectedProduct(allProducts: List<ApiProduct>): ApiProduct? = selectedProductIdListener.selectedProductIds().first().unwrap().let { selectedProductId: Any? ->
        when {
            // Example: stored "a" with products a and b returns a without saving. Stored "c" with
            // only product b saves and returns b.
            containsProductId(allProducts, selectedProductId) -> allProducts.firstOrNull { apiProduct: ApiProduct -> apiProduct.id == selectedProductId }
            allProducts.hasSingleProduct() -> {
                allProducts.first().apply {
                    saveSelectedProductAction.execute(this)
                }
            }
            else -> {
                saveSelectedProductAction.execute(null)
                null
            }
        }
    }

    private fun List<ApiProduct>.hasSingleProduct() = this.size == 1

    private fun containsProductId(list: List<ApiProduct>, productId: Any?) = list.any { apiProduct: ApiProduct -> apiProduct.id == productId }
}
