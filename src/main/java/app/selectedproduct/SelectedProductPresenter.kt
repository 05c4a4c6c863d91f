package app.selectedproduct

import app.result.Result
import app.status.Status
import java.time.ZoneId

/**
 * The selected product's time zone; [SelectedProductUseCase] is the implementation.
 */
interface SelectedProductPresenter {
    suspend fun present(): Result<ZoneId, Status>

    suspend fun getSelectedProductTimezone(): Result<ZoneId, Status> = present()
}

/** The implementation under the name the module builds it by. */
typealias SelectedProductPresenterImpl = SelectedProductUseCase
