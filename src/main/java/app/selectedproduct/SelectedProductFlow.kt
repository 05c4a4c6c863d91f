/*
 * Resolves the selected product by pairing a single load of all products with the stream of stored
 * selected ids. Load failures are logged at WARN and reduced to Status.Unknown.
 */
package app.selectedproduct

import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import logging.LogLevel
import logging.Logger
import optional.orNull
import app.preferences.SelectedProductIdListener
import app.bootstrap3.GetAllProductsAction
import app.status.Status
import app.result.failure
import app.result.flatMap
import app.result.success
import app.result.mapError
import app.result.onFailure

class SelectedProductFlow(
    private val getAllProductsAction: GetAllProductsAction,
    private val selectedProductIdListener: SelectedProductIdListener
) : GetSelectedProductAction {

    /**
     * Products load once per collection, and combine re-emits that same result whenever the id
     * flow emits, so a changed id never reloads products.
     */
    override fun invoke() =
        flowOf(Unit).map { getAllProductsAction() }
            .combine(selectedProductIdListener.flow) { productsResult, selectedProductId ->
                // Falls back to the first product when no product matches the stored id; an empty list fails
                productsResult.flatMap { products -> (products.find { it.id == selectedProductId.orNull() } ?: products.firstOrNull())?.success() ?: Status.Unknown.failure() }
                    .onFailure {
                        // The level is checked first so the warning is skipped entirely when WARN
                        // is disabled.
                        if (Logger.isEnabled(LogLevel.WARN)) {
                            Logger.warn(this@SelectedProductFlow, "error on loading all products", null)
                        }
                    }
                    .mapError { Status.Unknown }
            }
}
