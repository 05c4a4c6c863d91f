/*
 * Converts ApiDeviceRequest to and from a JSON object keyed token,
 * supports_encrypted_notifications and supports_fetching_notifications. toJson writes all three
 * keys in that order. fromJson accepts the keys in any order, lets a repeated key overwrite the
 * earlier value and skips unknown keys. It throws when any of the three keys is null or absent.
 * One Boolean adapter serves both flags.
 */
package com.dormeria.lib.api.v1.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiDeviceRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiDeviceRequest>() {

    /**
     * The order here matters: selectName returns 0, 1 or 2 by position in this list, and the when
     * branches in fromJson depend on those indices.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "token",
            "supports_encrypted_notifications",
            "supports_fetching_notifications"
        )

    private val tokenAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "token"
    )

    /**
     * Both flag properties use this adapter in toJson and in fromJson; in Kotlin,
     * Boolean::class.java is the primitive boolean type.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.java,
            emptySet(), "supportsEncryptedNotifications"
        )

    override fun toJson(
        writer: JsonWriter,
        value_: ApiDeviceRequest?
    ) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("token")
        tokenAdapter.toJson(writer, value_.token)
        writer.name("supports_encrypted_notifications")
        booleanAdapter.toJson(writer, value_.supportsEncryptedNotifications)
        writer.name("supports_fetching_notifications")
        booleanAdapter.toJson(writer, value_.supportsFetchingNotifications)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): ApiDeviceRequest {
        reader.beginObject()
        var token: String? = null
        // These nullable holders also mark a key as not seen yet. A flag that arrives as false is
        // still non-null, so only absence or an explicit null fails below.
        var supportsEncryptedNotifications: Boolean? = null
        var supportsFetchingNotifications: Boolean? = null
        while (reader.hasNext()) {
            // For example,
            // {"supports_fetching_notifications":true,"token":"a","x":1,"supports_encrypted_notifications":false}
            // matches 2, 0, -1 and 1 in turn.
            when (reader.selectName(options)) {
                0 -> {
                    token = tokenAdapter.fromJson(reader)
                    if (token == null) {
                        throw Util.unexpectedNull(
                            "token",
                            "token",
                            reader
                        )
                    }
                }
                1 -> {
                    supportsEncryptedNotifications =
                        booleanAdapter.fromJson(reader)
                    if (supportsEncryptedNotifications == null) {
                        throw Util.unexpectedNull(
                            "supportsEncryptedNotifications",
                            "supports_encrypted_notifications", reader
                        )
                    }
                }
                2 -> {
                    supportsFetchingNotifications =
                        booleanAdapter.fromJson(reader)
                    if (supportsFetchingNotifications == null) {
                        throw Util.unexpectedNull(
                            "supportsFetchingNotifications",
                            "supports_fetching_notifications", reader
                        )
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // On -1 the name is still unread, so skipName comes before skipValue, which
                    // drops the whole value, nested arrays and objects included.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // These checks run after endObject and in property order, so when several keys are missing
        // the exception names token first.
        if (token == null) {
            throw Util.missingProperty(
                "token",
                "token",
                reader
            )
        }
        if (supportsEncryptedNotifications == null) {
            throw Util.missingProperty(
                "supportsEncryptedNotifications",
                "supports_encrypted_notifications", reader
            )
        }
        if (supportsFetchingNotifications == null) {
            throw Util.missingProperty(
                "supportsFetchingNotifications",
                "supports_fetching_notifications", reader
            )
        }
        return ApiDeviceRequest(
            token = token,
            supportsEncryptedNotifications =
                supportsEncryptedNotifications,
            supportsFetchingNotifications =
                supportsFetchingNotifications,
        )
    }

    override fun toString(): String {
        // The capacity of 38 is exactly the result length: 21 characters of prefix, 16 for the
        // class name and 1 for the closing parenthesis.
        return buildString(38) {
            append("GeneratedJsonAdapter(").append("ApiDeviceRequest")
                .append(')')
        }
    }
}
