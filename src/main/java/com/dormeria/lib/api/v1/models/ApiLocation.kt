/*
 * Describes a location from the API: coordinates, address parts, a type and time, waypoint and
 * station identifiers, walking duration and track, an optional nested station, and a list of
 * display times. Moshi maps the snake_case JSON keys to these properties through the annotations.
 * It is a regular class, so it defines equals, hashCode, toString and copy itself. Each of them
 * covers the same 17 properties in declaration order, and they must be kept in step when a
 * property is added or removed.
 */
package com.dormeria.lib.api.v1.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Instant

/**
 * lat, lng and displayTimes are the only non-nullable properties, and every other property accepts
 * null.
 */
@JsonClass(generateAdapter = true)
public class ApiLocation(
  public val lat: Double,
  public val lng: Double,
  @Json(name = "location_name")
  public val locationName: String?,
  @Json(name = "street_name")
  public val streetName: String?,
  @Json(name = "street_number")
  public val streetNumber: String?,
  @Json(name = "postal_code")
  public val postalCode: String?,
  public val city: String?,
  public val county: String?,
  public val country: String?,
  public val type: String?,
  public val time: Instant?,
  @Json(name = "waypoint_type")
  public val waypointType: String?,
  @Json(name = "station_id")
  public val stationId: String?,
  @Json(name = "walking_duration")
  public val walkingDuration: Long?,
  @Json(name = "walking_track")
  public val walkingTrack: ApiTrack?,
  @Json(name = "station")
  public val station: ApiStationResponse?,
  @Json(name = "display_times")
  public val displayTimes: List<Instant>,
) {
  /**
   * Equality covers all 17 properties and must agree with hashCode, which hashes the same set.
   */
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ApiLocation) return false

    // compareTo treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==. This matches
    // Double.hashCode, so equal objects keep equal hashes.
    if (lat.compareTo(other.lat) != 0) return false
    if (lng.compareTo(other.lng) != 0) return false
    if (locationName != other.locationName) return false
    if (streetName != other.streetName) return false
    if (streetNumber != other.streetNumber) return false
    if (postalCode != other.postalCode) return false
    if (city != other.city) return false
    if (county != other.county) return false
    if (country != other.country) return false
    if (type != other.type) return false
    if (time != other.time) return false
    if (waypointType != other.waypointType) return false
    if (stationId != other.stationId) return false
    if (walkingDuration != other.walkingDuration) return false
    if (walkingTrack != other.walkingTrack) return false
    if (station != other.station) return false
    // Lists are equal when they hold equal Instants in the same order.
    if (displayTimes != other.displayTimes) return false

    return true
  }

  public override fun hashCode(): Int {
    // Each step multiplies the running value by 31 and adds the next property's hash, with null
    // counting as 0. For example, a lat hash h and a lng hash k give 31*h + k.
    var result = lat.hashCode()
    result = 31 * result + lng.hashCode()
    result = 31 * result + (locationName?.hashCode() ?: 0)
    result = 31 * result + (streetName?.hashCode() ?: 0)
    result = 31 * result + (streetNumber?.hashCode() ?: 0)
    result = 31 * result + (postalCode?.hashCode() ?: 0)
    result = 31 * result + (city?.hashCode() ?: 0)
    result = 31 * result + (county?.hashCode() ?: 0)
    result = 31 * result + (country?.hashCode() ?: 0)
    result = 31 * result + (type?.hashCode() ?: 0)
    result = 31 * result + (time?.hashCode() ?: 0)
    result = 31 * result + (waypointType?.hashCode() ?: 0)
    result = 31 * result + (stationId?.hashCode() ?: 0)
    result = 31 * result + (walkingDuration?.hashCode() ?: 0)
    result = 31 * result + (walkingTrack?.hashCode() ?: 0)
    result = 31 * result + (station?.hashCode() ?: 0)
    result = 31 * result + displayTimes.hashCode()
    return result
  }

  /**
   * The nested walkingTrack, station and displayTimes appear through their own toString output.
   */
  public override fun toString(): String =
      "ApiLocation(lat=$lat, lng=$lng, locationName=$locationName, streetName=$streetName, " +
          "streetNumber=$streetNumber, postalCode=$postalCode, city=$city, county=$county, " +
          "country=$country, type=$type, time=$time, waypointType=$waypointType, " +
          "stationId=$stationId, walkingDuration=$walkingDuration, walkingTrack=$walkingTrack, " +
          "station=$station, displayTimes=$displayTimes)"

  /**
   * The defaults pass the current references, so a copy made without a new displayTimes shares the
   * same list object with this instance.
   */
  public fun copy(
    lat: Double = this.lat,
    lng: Double = this.lng,
    locationName: String? = this.locationName,
    streetName: String? = this.streetName,
    streetNumber: String? = this.streetNumber,
    postalCode: String? = this.postalCode,
    city: String? = this.city,
    county: String? = this.county,
    country: String? = this.country,
    type: String? = this.type,
    time: Instant? = this.time,
    waypointType: String? = this.waypointType,
    stationId: String? = this.stationId,
    walkingDuration: Long? = this.walkingDuration,
    walkingTrack: ApiTrack? = this.walkingTrack,
    station: ApiStationResponse? = this.station,
    displayTimes: List<Instant> = this.displayTimes,
  ) = com.dormeria.lib.api.v1.models.ApiLocation(
    lat, lng, locationName, streetName, streetNumber, postalCode, city, county, country, type,
        time, waypointType, stationId, walkingDuration, walkingTrack, station, displayTimes)
}
