/*
 * Converts ApiDoorStateChangeRequest to and from a JSON object whose only key is desired_state,
 * passing the value to a DoorState adapter taken from the given Moshi. That adapter decides which
 * strings map to which DoorState constants. fromJson skips unknown keys and throws when
 * desired_state is null or missing.
 */
package com.dormeria.lib.api.v1.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiDoorStateChangeRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiDoorStateChangeRequest>() {

    /**
     * This is the sole option, so selectName returns 0 for desired_state and -1 for anything else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("desired_state")

    private val desiredStateAdapter: JsonAdapter<ApiDoorStateChangeRequest.DoorState> =
        moshi.adapter(
            ApiDoorStateChangeRequest.DoorState::class.java,
            emptySet(), "desiredState"
        )

    override fun toJson(
        writer: JsonWriter,
        value_: ApiDoorStateChangeRequest?
    ) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("desired_state")
        desiredStateAdapter.toJson(writer, value_.desiredState)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): ApiDoorStateChangeRequest {
        reader.beginObject()
        var desiredState: ApiDoorStateChangeRequest.DoorState? = null
        while (reader.hasNext()) {
            // For example, {"note":1,"desired_state":"unlocked"} skips note through the -1 branch
            // and then reads desiredState through branch 0.
            when (reader.selectName(options)) {
                0 -> {
                    desiredState = desiredStateAdapter.fromJson(reader)
                    if (desiredState == null) {
                        throw Util.unexpectedNull(
                            "desiredState", "desired_state",
                            reader
                        )
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // This check runs after endObject, so an object holding only unknown keys is read to its
        // end before failing here.
        if (desiredState == null) {
            throw Util.missingProperty(
                "desiredState", "desired_state", reader
            )
        }
        return ApiDoorStateChangeRequest(
            desiredState = desiredState
        )
    }

    override fun toString(): String {
        // The capacity of 47 is 21 prefix characters, 25 for the class name and 1 for the
        // parenthesis.
        return buildString(47) {
            append("GeneratedJsonAdapter(").append("ApiDoorStateChangeRequest")
                .append(')')
        }
    }
}
