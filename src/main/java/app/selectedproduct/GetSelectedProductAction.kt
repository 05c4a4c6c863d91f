package app.selectedproduct

import app.result.Result
import app.status.Status
import com.dormeria.lib.api.v1.models.ApiProduct
import kotlinx.coroutines.flow.Flow

/**
 * The selected product, or the first one when the stored selection matches none.
 */
interface GetSelectedProductAction {
    operator fun invoke(): Flow<Result<ApiProduct, Status>>
}
