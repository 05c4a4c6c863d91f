/*
 * Produces a stream of display-time labels for a station's ride. The product list is fetched once
 * per call, then each ride emitted by the observer is matched to its product, and its location
 * times are formatted in that product's time zone. A failed product load is re-emitted for every
 * ride update, and a ride whose product is missing yields an unknown error.
 */
package app.api

import app.bootstrap3.GetAllProductsAction
import app.data.repository.DataRepository
import app.display.TimeSelection
import app.display.mapDisplayTimes
import app.format.DisplayFormatter
import app.format.ItemFormatter
import app.format.DateFormatter.FormatStyle2 as FormatStyle
import app.result.Result
import app.result.success
import app.status.Status
import java.time.ZoneId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx3.asFlow

class RideTimeLabels(private val rideObserver: DataRepository, private val getAllProductsAction: GetAllProductsAction, private val timeFormatter: DisplayFormatter, private val timeRangeFormatter: ItemFormatter) : Sender
{
    override suspend fun observeLabels(stationId: String): Flow<Result<String, Status>>
    {
        val allProductsResult = getAllProductsAction()
        // Each ride update is turned into a label using the product list loaded once above.
        return flowOf(allProductsResult).flatMapLatest { resolvedProducts ->
            rideObserver.observe(stationId).asFlow().map { ride ->
                when (resolvedProducts)
                {
                    is Result.Failure -> resolvedProducts
                    is Result.Success ->
                    {
                        val matchingProduct = resolvedProducts.data.find { it.id == ride.productId }
                        matchingProduct?.let { success(formatLabel(mapDisplayTimes(ride.location()), it.zoneId())) }
                            ?: Status.unknownError()
                    }
                }
            }
        }
    }

    private fun formatLabel(selection: TimeSelection, zoneId: ZoneId): String
    {
        return when (selection)
        {
            // No time to show yields an empty label, still wrapped as a success.
            TimeSelection.Missing -> ""
            is TimeSelection.Range -> timeRangeFormatter.formatItem(selection.range, zoneId).toString()
            is TimeSelection.Single -> timeFormatter.formatDisplayTime(selection.time, zoneId, FormatStyle.TIME).toString()
        }
    }
}
