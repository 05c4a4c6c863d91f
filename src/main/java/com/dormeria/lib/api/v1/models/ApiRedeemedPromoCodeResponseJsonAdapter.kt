/*
 * Converts ApiRedeemedPromoCodeResponse to and from JSON with Moshi's streaming reader and writer.
 * The field adapters are taken from the given Moshi once, in the constructor, and both directions
 * share them. fromJson fills local variables key by key and builds the object only after the
 * closing brace, once every required field is set.
 */
package com.dormeria.lib.api.v1.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.time.Instant

class ApiRedeemedPromoCodeResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiRedeemedPromoCodeResponse>() {
    /**
     * The key positions here must match the when branches in fromJson: index 0 is id, 1 is
     * created_at, and so on up to 4 for url.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "created_at", "title", "description", "url")

    private val stringAdapter = moshi.adapter<String>(
        String::class.java, emptySet(), "id"
    )

    private val instantAdapter = moshi.adapter<Instant>(
        Instant::class.java, emptySet(), "createdAt"
    )

    private val nullableStringAdapter = moshi.adapter<String?>(
        String::class.java, emptySet(), "url"
    )

    /**
     * Capacity 50 fits the result exactly: 21 characters for the prefix, 28 for the class name and
     * 1 for the closing parenthesis.
     */
    override fun toString(): String =
        buildString(50) {
            append("GeneratedJsonAdapter(").append("ApiRedeemedPromoCodeResponse").append(')')
        }

    override fun fromJson(reader: JsonReader): ApiRedeemedPromoCodeResponse {
        reader.beginObject()
        var id: String? = null
        var createdAt: Instant? = null
        var title: String? = null
        var description: String? = null
        var url: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    // A JSON null for a required field throws at once, while an absent key is
                    // caught after the loop.
                    if (id == null) {
                        Util.unexpectedNull("id", "id", reader).let { throw it }
                    }
                }

                1 -> {
                    createdAt = instantAdapter.fromJson(reader)
                    if (createdAt == null) {
                        Util.unexpectedNull("createdAt", "created_at", reader).let { throw it }
                    }
                }

                2 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        Util.unexpectedNull("title", "title", reader).let { throw it }
                    }
                }

                3 -> {
                    description = stringAdapter.fromJson(reader)
                    if (description == null) {
                        Util.unexpectedNull("description", "description", reader).let { throw it }
                    }
                }

                4 -> {
                    // Both a JSON null and an absent url key leave url as null, so no check
                    // follows.
                    url = nullableStringAdapter.fromJson(reader)
                }

                -1 -> {
                    // Keys that are not in options return -1 and are skipped together with their
                    // whole value, so extra fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Any required key that was never seen throws here; for example, a body with only id fails
        // on created_at.
        if (id == null) {
            Util.missingProperty("id", "id", reader).let { throw it }
        }
        if (createdAt == null) {
            Util.missingProperty("createdAt", "created_at", reader).let { throw it }
        }
        if (title == null) {
            Util.missingProperty("title", "title", reader).let { throw it }
        }
        if (description == null) {
            Util.missingProperty("description", "description", reader).let { throw it }
        }

        return ApiRedeemedPromoCodeResponse(id, createdAt, title, description, url)
    }

    override fun toJson(writer: JsonWriter, response: ApiRedeemedPromoCodeResponse?) {
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        writer.name("id")
        stringAdapter.toJson(writer, response.id)

        writer.name("created_at")
        instantAdapter.toJson(writer, response.createdAt)

        writer.name("title")
        stringAdapter.toJson(writer, response.title)

        writer.name("description")
        stringAdapter.toJson(writer, response.description)

        // The url name is always written. For a null url, the writer's serializeNulls setting
        // decides whether JSON null appears or the pair is dropped.
        writer.name("url")
        nullableStringAdapter.toJson(writer, response.url)

        writer.endObject()
    }
}
