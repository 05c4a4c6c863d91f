/*
 * Reads and writes ApiRideOptions.Passenger as a JSON object holding the single boolean
 * name_required_if_no_public_transport_ticket. fromJson accepts that key in any position among
 * unknown keys, which it skips, and throws if it is absent or null. toJson delegates to
 * writePassenger, which emits exactly that one key.
 */
package com.dormeria.lib.api.v1.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiRideOptions_PassengerJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiRideOptions.Passenger>() {

    /**
     * There is only one name, so the when in fromJson matches either index 0 or -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name_required_if_no_public_transport_ticket")

    private val nameRequiredIfNoPublicTransportTicketAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "nameRequiredIfNoPublicTransportTicket")

    override fun toJson(writer: JsonWriter, value: ApiRideOptions.Passenger?) {
        writePassenger(writer, value)
    }

    override fun fromJson(reader: JsonReader): ApiRideOptions.Passenger {
        reader.beginObject()
        // Null means the key has not been seen yet; a repeated key simply overwrites it.
        var nameRequiredIfNoPublicTransportTicket: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Skipping both name and value keeps the reader positioned at the next entry.
                    reader.skipName()
                    reader.skipValue()
                }
                // A present key holding JSON null is rejected here via unexpectedNull.
                0 -> nameRequiredIfNoPublicTransportTicket = nameRequiredIfNoPublicTransportTicketAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("nameRequiredIfNoPublicTransportTicket", "name_required_if_no_public_transport_ticket", reader)
            }
        }
        reader.endObject()
        // Example: {"other":1} passes the loop without a match, so missingProperty throws here.
        return ApiRideOptions.Passenger(
            nameRequiredIfNoPublicTransportTicket = nameRequiredIfNoPublicTransportTicket
                ?: throw Util.missingProperty("nameRequiredIfNoPublicTransportTicket", "name_required_if_no_public_transport_ticket", reader),
        )
    }

    fun writePassenger(writer: JsonWriter, value: ApiRideOptions.Passenger?) {
        // A null Passenger is an error; a nullable position needs the adapter wrapped with
        // nullSafe, as the message says.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("name_required_if_no_public_transport_ticket")
        nameRequiredIfNoPublicTransportTicketAdapter.toJson(writer, value.nameRequiredIfNoPublicTransportTicket)
        writer.endObject()
    }

    /**
     * Fixed label naming the handled type.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(ApiRideOptions.Passenger)"
    }
}
