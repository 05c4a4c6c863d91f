package app.deeplink

import android.content.Intent
import android.net.Uri
import app.destination.CreateRideRequest
import app.display.DepartureTime
import app.display.TripPoint
import app.geo.GeoPoint
import app.place.Place as Setting
import deeplink.RecoveryHandler
import java.time.Instant
import java.time.format.DateTimeFormatter
import kotlin.time.toKotlinInstant
import logging.Logger
import logging.logWarning

/**
 * Handles links with a custom scheme and authority on path /createRide. There is no product lookup
 * and no check against the current time.
 */
class SchemeDeepLinkHandler(private val scheme: String, private val authority: String) : RecoveryHandler {
    override suspend fun parse(intent: Intent): CreateRideRequest? {
        val data = intent.data ?: return null

        val uriScheme = data.scheme
        val uriAuthority = data.authority

        // Scheme and authority are compared as exact strings, and a mismatch means the intent is
        // not handled here.
        if (uriScheme != scheme || uriAuthority != authority) {
            return null
        }

        if (data.path != "/createRide") {
            return null
        }

        // An empty query is not defaulted here. A missing coordinate throws and the handler
        // returns null.
        return try {
            CreateRideRequest(
                origin = Setting.SettingResultValue(
                    GeoPoint(
                        latitude = data.parseDoubleParam("origin_lat"),
                        longitude = data.parseDoubleParam("origin_lng"),
                    )
                ),
                destination = Setting.SettingResultValue(
                    GeoPoint(
                        latitude = data.parseDoubleParam("destination_lat"),
                        longitude = data.parseDoubleParam("destination_lng"),
                    )
                ),
                departure = Setting.SettingResultValue(
                    data.parseDepartureOrArrival() ?: DepartureTime.DepartNow
                )
            )
        } catch (e: MissingQueryParamException) {
            logWarning { "DeepLink parsing failed. Missing query parameter '${e.name}', URI: $data" }
            null
        } catch (e: InvalidParamException) {
            logWarning(e) { "DeepLink parsing failed. Invalid parameter '${e.name}', URI: $data" }
            null
        }
    }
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
 *
 * @throws InvalidParamException if a parameter has an invalid format.
 */
private fun Uri.parseDepartureOrArrival(): DepartureTime? {
    val departure = parseInstantParam("departure_time")
    val arrival = parseInstantParam("arrival_time")

    return when {
        // Times are not compared with the current time, so a past timestamp still becomes
        // FixedTime.
        departure != null && arrival == null -> DepartureTime.FixedTime(departure, TripPoint.Departure)
        arrival != null && departure == null -> DepartureTime.FixedTime(arrival, TripPoint.Arrival)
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
        // A timestamp without Z or an offset fails to parse and is rethrown as
        // InvalidParamException.
        val instant: Instant = DateTimeFormatter.ISO_OFFSET_DATE_TIME.parse(value, Instant::from)

        instant.toKotlinInstant()
    } catch (e: Exception) {
        throw InvalidParamException(paramName, e)
    }
}

/**
 * Non-numeric values are treated the same as missing ones.
 */
private fun Uri.parseDoubleParam(paramName: String): Double =
    getQueryParameter(paramName)?.toDoubleOrNull()
        ?: throw MissingQueryParamException(paramName)
