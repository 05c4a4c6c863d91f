/*
 * Turns a coordinate into an AddressLocation by asking the platform Geocoder for at most one
 * address and mapping it through AddressMapper with the injected formatter. The lookup blocks, so
 * observeAt wraps it in a Maybe that runs on ioScheduler, and a failed lookup or an empty result
 * produces no address.
 */
package app.booking

import android.location.Address
import android.location.Geocoder
import app.factory.AddressFormatter2
import app.poi.AddressLocation
import app.geo.GeoPoint
import extensions.flatMapSingle as flatMapNotNull
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.IOException
import logging.Logger
import logging.logWarning

class ReverseGeocoder @JvmOverloads constructor(
    private val geocoder: Geocoder,
    private val addressFormatter: AddressFormatter2,
    private val ioScheduler: Scheduler = Schedulers.io(),
) : CoordinateMapper {

    override fun observeAt(point: GeoPoint): Maybe<AddressLocation> {
        // fromCallable starts the lookup only on subscription, and when the callable returns null
        // the Maybe completes empty without a value.
        return Maybe
            .fromCallable { geocodeLocation(point) }
            .subscribeOn(ioScheduler)
            .flatMapNotNull { geoResult -> toReverseResult(point, geoResult) }
    }

    private fun geocodeLocation(point: GeoPoint) =
        try {
            geocoder.getFromLocation(point.latitude, point.longitude, 1)
        } catch (e: IOException) {
            logWarning(e) {
                "Failed to reverse geocode: $point"
            }
            null
        }

    private fun toReverseResult(
        point: GeoPoint,
        geoResult: List<Address>?,
    ): AddressLocation? =
        geoResult!!.firstOrNull()?.let { address ->
            AddressMapper.toAddress(address, point, addressFormatter)
        }
}
