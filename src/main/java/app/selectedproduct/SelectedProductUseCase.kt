/*
 * Takes only the first selected-product emission, maps it to its zone id, and replaces any error
 * with an unknown-status failure.
 */
package app.selectedproduct

import kotlinx.coroutines.flow.first
import app.status.Status
import app.result.flatMapError
import app.result.map

class SelectedProductUseCase(
    private val getSelectedProductAction: GetSelectedProductAction
) : SelectedProductPresenter {

    override suspend fun present() =
        getSelectedProductAction().first()
            .map { it.zoneId() }
            .flatMapError { Status.unknownFailure() }
}
