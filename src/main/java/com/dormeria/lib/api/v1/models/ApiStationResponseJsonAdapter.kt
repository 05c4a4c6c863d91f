/*
 * Converts station JSON objects to ApiStationResponse and back with Moshi. fromJson matches each
 * name by its index in options, hands the value to a delegate adapter resolved once from moshi in
 * the constructor, and keeps it in a local until the object ends; toJson writes all fifteen names
 * in a fixed order. id, lat, lng, location_name and visible_on_map are required: a JSON null
 * throws unexpectedNull while reading, and an absent name throws missingProperty after endObject.
 * The other ten may be null or absent and then stay null.
 */
package com.dormeria.lib.api.v1.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ApiStationResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ApiStationResponse>() {
    /**
     * The when branches in fromJson match on each name's index in this list.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "lat", "lng", "location_name",
            "street_name", "street_number", "postal_code", "city", "county", "country", "description", "avatar",
            "public_transport_types", "public_transport_schedule_url", "visible_on_map")

    /**
     * Shared by id and location_name although looked up with the label id; both reject JSON null
     * through the elvis throws below.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Requested for the primitive double type; lat and lng both read and write through it.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType!!,
            emptySet(), "lat")

    /**
     * Serves street_name through description and public_transport_schedule_url; its results are
     * assigned without a null check, so null passes through.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "streetName")

    private val avatarAdapter: JsonAdapter<ApiAvatar?> = moshi.adapter(ApiAvatar::class.java, emptySet(),
            "avatar")

    /**
     * Reads public_transport_types as a list of strings; the element type comes from the
     * parameterized List type built here.
     */
    private val publicTransportTypesAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
                    "publicTransportTypes")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!,
            emptySet(), "visibleOnMap")

    /**
     * Names may come in any order, and a repeated name overwrites the earlier value: two id
     * entries "a" then "b" give id "b".
     */
    override fun fromJson(reader: JsonReader): ApiStationResponse {
        // Every local starts null so that after the loop an absent required name can be told apart
        // from one that was read.
        var id: String? = null
        var lat: Double? = null
        var lng: Double? = null
        var locationName: String? = null
        var streetName: String? = null
        var streetNumber: String? = null
        var postalCode: String? = null
        var city: String? = null
        var county: String? = null
        var country: String? = null
        var description: String? = null
        var avatar: ApiAvatar? = null
        var publicTransportTypes: List<String>? = null
        var publicTransportScheduleUrl: String? = null
        var visibleOnMap: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> lat = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lat", "lat", reader)
                2 -> lng = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lng", "lng", reader)
                3 -> locationName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("locationName", "location_name", reader)
                // A JSON null and an absent street_name both leave streetName null, so the result
                // does not tell them apart.
                4 -> streetName = nullableStringAdapter.fromJson(reader)
                5 -> streetNumber = nullableStringAdapter.fromJson(reader)
                6 -> postalCode = nullableStringAdapter.fromJson(reader)
                7 -> city = nullableStringAdapter.fromJson(reader)
                8 -> county = nullableStringAdapter.fromJson(reader)
                9 -> country = nullableStringAdapter.fromJson(reader)
                10 -> description = nullableStringAdapter.fromJson(reader)
                11 -> avatar = avatarAdapter.fromJson(reader)
                12 -> publicTransportTypes = publicTransportTypesAdapter.fromJson(reader)
                13 -> publicTransportScheduleUrl = nullableStringAdapter.fromJson(reader)
                14 -> visibleOnMap = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("visibleOnMap", "visible_on_map", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes a whole nested object or array, so the loop resumes at
                    // the next name.
                    reader.skipValue()
                }
            }
        }
        // Required checks come after endObject, so a required name may appear anywhere within the
        // object.
        reader.endObject()
        // Arguments are checked in order, so an object missing both lat and visible_on_map fails
        // with missingProperty for lat.
        return ApiStationResponse(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            lat = lat ?: throw Util.missingProperty("lat", "lat", reader),
            lng = lng ?: throw Util.missingProperty("lng", "lng", reader),
            locationName = locationName ?: throw Util.missingProperty("locationName", "location_name", reader),
            streetName = streetName,
            streetNumber = streetNumber,
            postalCode = postalCode,
            city = city,
            county = county,
            country = country,
            description = description,
            avatar = avatar,
            publicTransportTypes = publicTransportTypes,
            publicTransportScheduleUrl = publicTransportScheduleUrl,
            visibleOnMap = visibleOnMap ?: throw Util.missingProperty("visibleOnMap", "visible_on_map", reader)
        )
    }

    override fun toJson(writer: JsonWriter, station: ApiStationResponse?) {
        // A null station throws before beginObject, so nothing is written.
        if (station == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, station.id)
        writer.name("lat")
        doubleAdapter.toJson(writer, station.lat)
        writer.name("lng")
        doubleAdapter.toJson(writer, station.lng)
        writer.name("location_name")
        stringAdapter.toJson(writer, station.locationName)
        writer.name("street_name")
        nullableStringAdapter.toJson(writer, station.streetName)
        writer.name("street_number")
        nullableStringAdapter.toJson(writer, station.streetNumber)
        writer.name("postal_code")
        nullableStringAdapter.toJson(writer, station.postalCode)
        writer.name("city")
        nullableStringAdapter.toJson(writer, station.city)
        writer.name("county")
        nullableStringAdapter.toJson(writer, station.county)
        writer.name("country")
        nullableStringAdapter.toJson(writer, station.country)
        writer.name("description")
        nullableStringAdapter.toJson(writer, station.description)
        writer.name("avatar")
        // The avatar object is written by the ApiAvatar adapter from moshi, nested under this
        // name.
        avatarAdapter.toJson(writer, station.avatar)
        writer.name("public_transport_types")
        publicTransportTypesAdapter.toJson(writer, station.publicTransportTypes)
        writer.name("public_transport_schedule_url")
        nullableStringAdapter.toJson(writer, station.publicTransportScheduleUrl)
        writer.name("visible_on_map")
        booleanAdapter.toJson(writer, station.visibleOnMap)
        writer.endObject()
    }

    /**
     * Capacity 40 is 21 for the prefix, 18 for ApiStationResponse and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("ApiStationResponse").append(')')
    }
}
