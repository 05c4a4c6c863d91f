package app.selectedproduct

import com.dormeria.lib.api.v1.models.ApiProduct

/**
 * Stores which product the user selected; null clears the selection.
 */
interface SaveSelectedProductAction {
    operator fun invoke(product: ApiProduct?)

    fun execute(product: ApiProduct?) = invoke(product)
}
