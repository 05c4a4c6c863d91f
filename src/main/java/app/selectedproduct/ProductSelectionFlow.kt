/*
 * Turns every Unit event from an upstream flow into a successful OpenProductSelection action.
 * collect wraps the downstream collector in ProductSelectionFlowCollector, which keeps the product
 * list, interactor and provider that were fixed at construction. On each event it asks the
 * interactor to resolve the selected product again, so a stored selection that changed between
 * events is picked up. That call may also save or clear the stored id.
 */
package app.selectedproduct

import app.result.Result
import app.status.Status
import app.result.success
import com.dormeria.lib.api.v1.models.ApiProduct
import com.dormeria.lib.api.v1.models.ApiProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProductSelectionFlow(private val flow: Flow<Unit>,
                           private val allProducts: List<ApiProduct>,
                           private val interactor: ProductSelectionInteractorImpl,
                           private val apiProvider: ApiProvider?) : Flow<Result<ProductSelectionInteractor.ProductSelectionAction, Status>> {
    /**
     * Nothing runs until collection starts, and each collect subscribes to the upstream flow
     * again.
     */
    override suspend fun collect(collector: FlowCollector<Result<ProductSelectionInteractor.ProductSelectionAction, Status>>) = flow.collect(ProductSelectionFlowCollector(collector, allProducts, interactor, apiProvider))

    class ProductSelectionFlowCollector(private val collector: FlowCollector<Result<ProductSelectionInteractor.ProductSelectionAction, Status>>,
                                        private val allProducts: List<ApiProduct>,
                                        private val interactor: ProductSelectionInteractorImpl,
                                        private val apiProvider: ApiProvider?) : FlowCollector<Unit> {
        override suspend fun emit(value: Unit) {
            // Resolves the product itself, or null; it is sent as the picker's preselection next
            // to the full list.
            val productId = interactor.resolveSelectedProductEntry(allProducts)
            collector.emit(success(ProductSelectionInteractor.ProductSelectionAction.OpenProductSelection(allProducts, productId, apiProvider)))
        }
    }
}
