/*
 * Looks up the tipping of the currently selected product, taking the first value its flow emits
 * and passing any failure straight through.
 */
package tipping2

import app.result.Result
import app.result.success
import app.selectedproduct.GetSelectedProductAction
import app.status.Status
import com.dormeria.lib.api.v1.models.ApiProduct
import kotlinx.coroutines.flow.first
import tipping3.Tipping

class TippingLookup(
    private val getSelectedProductAction: GetSelectedProductAction
) : TippingFinder {
    override suspend fun findTipping(): Result<Tipping, Status> {
        val result = getSelectedProductAction().first()
        val apiProduct = when (result) {
            is Result.Failure -> return result
            is Result.Success -> result.data as ApiProduct
        }
        // A missing tipping, or one DriverData cannot convert, both fall back to the result of
        // Status.factory.create().
        val tipping = apiProduct.tipping?.let { apiTipping ->
            DriverData.toTipping(apiTipping)?.let {
                success(it)
            }
        } ?: Status.factory.create()
        return tipping
    }
}
