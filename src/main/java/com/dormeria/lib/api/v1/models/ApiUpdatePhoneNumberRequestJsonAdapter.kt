/*
 * Converts ApiUpdatePhoneNumberRequest between JSON and Kotlin, mapping phoneNumber to
 * phone_number and keeping code under its own name. Both fields are required. fromJson throws on a
 * null value or a missing key and skips unknown keys. toJson writes the two keys in order.
 */
package com.dormeria.lib.api.v1.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

internal class ApiUpdatePhoneNumberRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ApiUpdatePhoneNumberRequest>() {

    private val options = JsonReader.Options.of(
        "phone_number",
        "code",
    )
    /**
     * One String adapter reads and writes both phone_number and code.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "phoneNumber")

    override fun fromJson(reader: JsonReader): ApiUpdatePhoneNumberRequest {
        var phoneNumber: String? = null
        var code: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for either field fails at once with unexpectedNull, naming both the
                // Kotlin and the JSON name.
                0 -> phoneNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phoneNumber", "phone_number", reader)
                1 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Example: {"code": "x"} ends the loop with phoneNumber still null, so missingProperty
        // reports phoneNumber and phone_number.
        return ApiUpdatePhoneNumberRequest(
            phoneNumber = phoneNumber ?: throw Util.missingProperty("phoneNumber", "phone_number", reader),
            code = code ?: throw Util.missingProperty("code", "code", reader),
        )
    }

    override fun toJson(writer: JsonWriter, request: ApiUpdatePhoneNumberRequest?) {
        writeRequest(writer, request)
    }

    fun writeRequest(writer: JsonWriter, request: ApiUpdatePhoneNumberRequest?) {
        if (request == null) {
            // A null request cannot be written; wrap the adapter with nullSafe() when the value
            // may be null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        with(writer) {
            name("phone_number")
            stringAdapter.toJson(this, request.phoneNumber)
            name("code")
            stringAdapter.toJson(this, request.code)
        }
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(" + "ApiUpdatePhoneNumberRequest" + ")"
}
