package app.deeplink

import android.content.Intent
import android.net.Uri
import app.bootstrap.SessionRepository
import app.bootstrap.fetchSessionValue
import app.destination.CreateRideRequest
import app.display.DepartureTime
import app.display.TripPoint
import app.format.ZoneDisplayInfo
import app.geo.GeoPoint
import app.place.Place as Setting
import deeplink.RecoveryHandler
import java.time.Instant
import java.time.format.DateTimeFormatter
import kotlin.time.Duration.Companion.seconds
import kotlin.time.toKotlinInstant
import logging.Logger
import logging.logWarning

/**
 * Builds a ride request from an https link whose authority equals host and whose path is
 * /create_ride.
 */
class CreateRideDeepLinkHandler(
    private val host: String,
    private val bootstrapRepository: SessionRepository,
    private val timeProvider: ZoneDisplayInfo,
) : RecoveryHandler {
    override suspend fun parse(intent: Intent): CreateRideRequest? {
        val uri = intent.getCreateRideUri(host) ?: return null

        // A link with no query at all gets the default request. If any parameter is present, all
        // four coordinates are required.
        if (uri.queryParameterNames.isEmpty()) {
            // No parameters: use the default request
            return CreateRideRequest()
        }

        // Without a session value the product list is empty, so product is null and no pre-booking
        // threshold applies.
        val products = bootstrapRepository.fetchSessionValue()?.products ?: emptyList()

        return try {
            // product_id is kept even when no product matches it. The lookup only chooses which
            // product supplies the threshold, falling back to the first one.
            val productId = uri.getProductId()
            val product = products.firstOrNull { it.id == productId }
                ?: products.firstOrNull()

            CreateRideRequest(
                productId = productId,
                origin = Setting.SettingResultValue(
                    GeoPoint(
                        latitude = uri.parseDoubleParam("origin_lat"),
                        longitude = uri.parseDoubleParam("origin_lng"),
                    )
                ),
                destination = Setting.SettingResultValue(
                    GeoPoint(
                        latitude = uri.parseDoubleParam("destination_lat"),
                        longitude = uri.parseDoubleParam("destination_lng"),
                    )
                ),
                departure = Setting.SettingResultValue(
                    uri.parseDepartureOrArrival(
                        product?.rideOptions?.preBookingThreshold?.let {
                            // The reference time is moved forward by minSeconds. For example, with
                            // the current time at 10:00 and minSeconds 600, any time after 10:10
                            // is accepted.
                            timeProvider.getCurrentDisplayTime() + it.minSeconds.seconds
                        } ?: timeProvider.getCurrentDisplayTime()
                    )
                        ?: DepartureTime.DepartNow
                ),
            )
        } catch (e: MissingQueryParamException) {
            logWarning { "DeepLink parsing failed. Missing query parameter '${e.name}', URI: $uri" }
            null
        } catch (e: InvalidParamException) {
            logWarning(e) { "DeepLink parsing failed. Invalid parameter '${e.name}', URI: $uri" }
            null
        }
    }
}

private fun Intent.getCreateRideUri(host: String): Uri? {
    return data
        ?.takeIf { it.scheme == "https" }
        ?.takeIf { it.authority == host }
        ?.takeIf { it.path == "/create_ride" }
}

private fun Uri.parseDoubleParam(paramName: String): Double {
    // A value that is present but not numeric, such as origin_lat=abc, is reported as missing
    // rather than invalid.
    getQueryParameter(paramName)?.toDoubleOrNull()?.let { return it }

    throw MissingQueryParamException(paramName)
}

/**
 * Parses a time constraint from deep link query parameters.
 *
 * Accepts exactly one of:
 * - `departure_time`: ISO 8601 timestamp interpreted as [TripPoint.Departure]
 * - `arrival_time`: ISO 8601 timestamp interpreted as [TripPoint.Arrival]
 *
 * Supported formats: ISO 8601 with 'Z' suffix or explicit offset
 * (e.g. `2025-01-15T10:30Z`, `2025-01-15T10:30:45Z`, `2025-01-15T10:30:45+01:00`).
 * The time is only accepted if it lies after [now].
 *
 * @param now Current time used for validation against scheduling constraints.
 * @throws InvalidParamException if a parameter has an invalid format.
 */
private fun Uri.parseDepartureOrArrival(now: kotlin.time.Instant): DepartureTime? {
    // Both values are parsed before the check, so a malformed value in either one throws even if
    // it would not be used.
    val departure = parseInstantParam("departure_time")
    val arrival = parseInstantParam("arrival_time")

    return when {
        // If both are given, neither is given, or the time is not after now, the result is null
        // and the caller falls back to DepartNow.
        departure != null && arrival == null && departure > now ->
            DepartureTime.FixedTime(departure, TripPoint.Departure)
        arrival != null && departure == null && arrival > now ->
            DepartureTime.FixedTime(arrival, TripPoint.Arrival)
        else -> null
    }
}

/**
 * Returns the parsed instant parameter or null if the parameter is missing.
 * Throws [InvalidParamException] if the value cannot be parsed.
 */
private fun Uri.parseInstantParam(paramName: String): kotlin.time.Instant? {
    val value: String = getQueryParameter(paramName) ?: return null

    return try {
        // ISO_OFFSET_DATE_TIME requires Z or an explicit offset. A local time without one fails
        // and is reported as invalid.
        val instant: Instant = DateTimeFormatter.ISO_OFFSET_DATE_TIME.parse(value, Instant::from)

        instant.toKotlinInstant()
    } catch (e: Exception) {
        throw InvalidParamException(paramName, e)
    }
}

private fun Uri.getProductId(): String? {
    return getQueryParameter("product_id")
}
