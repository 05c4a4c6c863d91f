/*
 * Reads and writes ApiLocation as one JSON object with snake_case keys. The constructor gets one
 * delegate adapter per value type from Moshi. fromJson matches each key against the options table,
 * stores the value in a local variable, and builds ApiLocation only after the object is closed.
 * toJson writes every key in the same fixed order. lat, lng and display_times must be present and
 * non-null, while every other field may be null or absent.
 */
package com.dormeria.lib.api.v1.models

import java.time.Instant
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class ApiLocationJsonAdapter(moshi: Moshi) : JsonAdapter<ApiLocation>() {

    /**
     * A name's position in this list is the index selectName returns, so the list must stay in
     * step with the when branches in fromJson: "lat" gives 0 and "display_times" gives 16. A new
     * key needs a new branch with the matching index.
     */
    private val options = JsonReader.Options.of(
        "lat", "lng", "location_name", "street_name", "street_number", "postal_code", "city",
        "county", "country", "type", "time", "waypoint_type", "station_id",
        "walking_duration", "walking_track", "station", "display_times",
    )
    /**
     * Serves both lat and lng, because both are Double.
     */
    private val latAdapter = moshi.adapter<Double>(Double::class.java, emptySet(), "lat")
    /**
     * Shared by all ten optional String fields, because Moshi picks a delegate by type and all of
     * them share the type.
     */
    private val locationNameAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "locationName")
    private val timeAdapter = moshi.adapter<Instant?>(Instant::class.java, emptySet(), "time")
    /**
     * javaObjectType asks for the boxed Long, whose Moshi adapter turns a JSON null into null
     * instead of failing as a primitive long would.
     */
    private val walkingDurationAdapter = moshi.adapter<Long?>(Long::class.javaObjectType, emptySet(), "walkingDuration")
    private val walkingTrackAdapter = moshi.adapter<ApiTrack?>(ApiTrack::class.java, emptySet(), "walkingTrack")
    private val stationAdapter = moshi.adapter<ApiStationResponse?>(ApiStationResponse::class.java, emptySet(), "station")
    /**
     * The parameterized List<Instant> type makes Moshi combine its collection adapter with the
     * Instant adapter used for each element.
     */
    private val displayTimesAdapter = moshi.adapter<List<Instant>>(
        Types.newParameterizedType(List::class.java, Instant::class.java),
        emptySet(),
        "displayTimes",
    )

    /**
     * Every local starts as null, so after the loop null means either that the key never appeared
     * or that it held JSON null. Only the three required fields tell these apart, by throwing
     * inside the loop on an explicit null. A repeated key overwrites the earlier value, so the
     * last one wins.
     */
    override fun fromJson(reader: JsonReader): ApiLocation {
        var lat: Double? = null
        var lng: Double? = null
        var locationName: String? = null
        var streetName: String? = null
        var streetNumber: String? = null
        var postalCode: String? = null
        var city: String? = null
        var county: String? = null
        var country: String? = null
        var type: String? = null
        var time: Instant? = null
        var waypointType: String? = null
        var stationId: String? = null
        var walkingDuration: Long? = null
        var walkingTrack: ApiTrack? = null
        var station: ApiStationResponse? = null
        var displayTimes: List<Instant>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Each branch must consume exactly one value; otherwise the next hasNext or selectName
            // would read from the wrong place.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit "lat": null fails here at once, while a missing lat fails only
                    // after the whole object has been read.
                    lat = latAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lat", "lat", reader)
                }

                1 -> {
                    lng = latAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lng", "lng", reader)
                }

                2 -> locationName = locationNameAdapter.fromJson(reader)
                3 -> streetName = locationNameAdapter.fromJson(reader)
                4 -> streetNumber = locationNameAdapter.fromJson(reader)
                5 -> postalCode = locationNameAdapter.fromJson(reader)
                6 -> city = locationNameAdapter.fromJson(reader)
                7 -> county = locationNameAdapter.fromJson(reader)
                8 -> country = locationNameAdapter.fromJson(reader)
                9 -> type = locationNameAdapter.fromJson(reader)
                10 -> time = timeAdapter.fromJson(reader)
                11 -> waypointType = locationNameAdapter.fromJson(reader)
                12 -> stationId = locationNameAdapter.fromJson(reader)
                13 -> walkingDuration = walkingDurationAdapter.fromJson(reader)
                14 -> walkingTrack = walkingTrackAdapter.fromJson(reader)
                15 -> station = stationAdapter.fromJson(reader)
                // An empty array is accepted and becomes an empty list; only null or a missing key
                // is rejected.
                16 -> displayTimes = displayTimesAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("displayTimes", "display_times", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue also discards a nested object or array whole, so unknown keys with
                    // structured values are ignored as well.
                    reader.skipValue()
                }
            }
        }
        // Required fields are checked only here, after the object is closed, because keys may
        // arrive in any order.
        reader.endObject()

        return ApiLocation(
            lat = lat ?: throw Util.missingProperty("lat", "lat", reader),
            lng = lng ?: throw Util.missingProperty("lng", "lng", reader),
            locationName = locationName,
            streetName = streetName,
            streetNumber = streetNumber,
            postalCode = postalCode,
            city = city,
            county = county,
            country = country,
            type = type,
            time = time,
            waypointType = waypointType,
            stationId = stationId,
            walkingDuration = walkingDuration,
            walkingTrack = walkingTrack,
            station = station,
            displayTimes = displayTimes ?: throw Util.missingProperty("displayTimes", "display_times", reader),
        )
    }

    /**
     * Null is rejected instead of being written as JSON null; callers that need that wrap this
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: ApiLocation?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        // Every field is written, optional ones included, each through the delegate for its type
        // and in the same order as options.
        writer.beginObject()
        writer.name("lat")
        latAdapter.toJson(writer, value.lat)
        writer.name("lng")
        latAdapter.toJson(writer, value.lng)
        writer.name("location_name")
        locationNameAdapter.toJson(writer, value.locationName)
        writer.name("street_name")
        locationNameAdapter.toJson(writer, value.streetName)
        writer.name("street_number")
        locationNameAdapter.toJson(writer, value.streetNumber)
        writer.name("postal_code")
        locationNameAdapter.toJson(writer, value.postalCode)
        writer.name("city")
        locationNameAdapter.toJson(writer, value.city)
        writer.name("county")
        locationNameAdapter.toJson(writer, value.county)
        writer.name("country")
        locationNameAdapter.toJson(writer, value.country)
        writer.name("type")
        locationNameAdapter.toJson(writer, value.type)
        writer.name("time")
        timeAdapter.toJson(writer, value.time)
        writer.name("waypoint_type")
        locationNameAdapter.toJson(writer, value.waypointType)
        writer.name("station_id")
        locationNameAdapter.toJson(writer, value.stationId)
        writer.name("walking_duration")
        walkingDurationAdapter.toJson(writer, value.walkingDuration)
        writer.name("walking_track")
        walkingTrackAdapter.toJson(writer, value.walkingTrack)
        writer.name("station")
        stationAdapter.toJson(writer, value.station)
        writer.name("display_times")
        displayTimesAdapter.toJson(writer, value.displayTimes)
        writer.endObject()
    }

    /**
     * The capacity of 33 is 21 characters for "GeneratedJsonAdapter(", 11 for "ApiLocation" and 1
     * for ')', so the builder never has to grow.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("ApiLocation").append(')')
    }
}
