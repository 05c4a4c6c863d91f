/*
 * Persists the chosen product's id; passing null stores null, clearing the saved selection.
 */
package app.selectedproduct

import com.dormeria.lib.api.v1.models.ApiProduct
import app.prefs.PersistedValue

class SelectedProductIdStorer(
    private val storage: PersistedValue<String?>
) : SaveSelectedProductAction {

    override operator fun invoke(product: ApiProduct?) {
        storage.value = product?.id
    }
}
