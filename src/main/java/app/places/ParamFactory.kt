package app.places

import app.poi.PoiLocation
import app.result.Result
import app.status.Status

/**
 * Resolves a place id to its address, or to the status of the failure.
 */
interface ParamFactory {

    suspend operator fun invoke(placeId: String): Result<PoiLocation.AddressLocation, Status>

    /** The same as invoke. */
    suspend fun resolve(placeId: String): Result<PoiLocation.AddressLocation, Status> = invoke(placeId)
}
