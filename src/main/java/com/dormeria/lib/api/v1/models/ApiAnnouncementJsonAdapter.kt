/*
 * Reads and writes ApiAnnouncement as a JSON object with ten snake_case keys. Moshi supplies one
 * delegate adapter per value type when the adapter is built, and the adapter reuses them. Instant
 * and severity values go through whatever adapters that Moshi instance has registered for those
 * types. Reading collects each key into a nullable local and fails at once on an explicit null for
 * every key except additional_information_url. After the object closes, it throws for any required
 * key that never appeared. Writing emits all ten names in the same order as the options table.
 */
package com.dormeria.lib.api.v1.models

import java.time.Instant

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ApiAnnouncementJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiAnnouncement>() {
    /**
     * A key's position in this list is the index selectName returns, so branches 0 to 9 in
     * fromJson must follow this order. Adding a key means appending it here, adding a branch with
     * that index and writing it in toJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "title",
            "text",
            "starts_at",
            "ends_at",
            "severity",
            "created_at",
            "updated_at",
            "show_on_every_app_start",
            "additional_information_url"
        )
    /**
     * Shared by id, title and text. The third argument only labels the property in Moshi's error
     * messages and does not limit which fields may use the adapter.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "id")

    /**
     * Shared by starts_at, ends_at, created_at and updated_at, so all four use the same textual
     * form.
     */
    private val instantAdapter = moshi.adapter<Instant>(Instant::class.java, emptySet(), "startsAt")

    private val severityAdapter =
        moshi.adapter<ApiAnnouncement.Severity>(ApiAnnouncement.Severity::class.java, emptySet(), "severity")

    /**
     * Used only for show_on_every_app_start. A JSON null for this key fails rather than defaulting
     * to false.
     */
    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "showOnEveryAppStart")

    /**
     * Same String type as stringAdapter, but fromJson stores its result without a null check. That
     * lets additional_information_url be null or absent.
     */
    private val optionalStringAdapter =
        moshi.adapter<String?>(String::class.java, emptySet(), "additionalInformationUrl")

    /**
     * Writes the names in options order, so output read back by fromJson fills every branch.
     * Whether a null additionalInformationUrl appears depends on its delegate and on the writer's
     * null settings.
     */
    override fun toJson(writer: JsonWriter, value: ApiAnnouncement?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("text")
        stringAdapter.toJson(writer, value.text)
        writer.name("starts_at")
        instantAdapter.toJson(writer, value.startsAt)
        writer.name("ends_at")
        instantAdapter.toJson(writer, value.endsAt)
        writer.name("severity")
        severityAdapter.toJson(writer, value.severity)
        writer.name("created_at")
        instantAdapter.toJson(writer, value.createdAt)
        writer.name("updated_at")
        instantAdapter.toJson(writer, value.updatedAt)
        writer.name("show_on_every_app_start")
        booleanAdapter.toJson(writer, value.showOnEveryAppStart)
        writer.name("additional_information_url")
        optionalStringAdapter.toJson(writer, value.additionalInformationUrl)
        writer.endObject()
    }

    /**
     * Locals start null, so after the loop null means the key never appeared. Explicit JSON nulls
     * for required keys are rejected inside the loop with unexpectedNull, and absent ones after it
     * with missingProperty. If a key repeats, the later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): ApiAnnouncement {
        var id: String? = null
        var title: String? = null
        var text: String? = null
        var startsAt: Instant? = null
        var endsAt: Instant? = null
        var severity: ApiAnnouncement.Severity? = null
        var createdAt: Instant? = null
        var updatedAt: Instant? = null
        var showOnEveryAppStart: Boolean? = null
        var additionalInformationUrl: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Each required branch reports both the Kotlin property and the JSON key. For
                // example, a null starts_at is reported as startsAt with starts_at.
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "id",
                        "id",
                        reader
                    )

                1 -> title = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "title",
                        "title",
                        reader
                    )

                2 -> text = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("text", "text", reader)

                3 -> startsAt = instantAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "startsAt",
                        "starts_at",
                        reader
                    )

                4 -> endsAt = instantAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("endsAt", "ends_at", reader)

                5 -> severity = severityAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "severity",
                        "severity",
                        reader
                    )

                6 -> createdAt = instantAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "createdAt",
                        "created_at",
                        reader
                    )

                7 -> updatedAt = instantAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "updatedAt",
                        "updated_at",
                        reader
                    )

                8 -> showOnEveryAppStart = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "showOnEveryAppStart",
                        "show_on_every_app_start",
                        reader
                    )

                // The only optional key: a null is stored as is, and if the key never appears the
                // constructor receives null.
                9 -> additionalInformationUrl = optionalStringAdapter.fromJson(
                    reader
                )

                -1 -> {
                    // Skips the unmatched name and its whole value, including nested objects or
                    // arrays, so the reader ends up on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Must follow the loop so the closing brace is consumed before the model is built.
        reader.endObject()
        // Every required value is checked here. For example, a payload with all keys except
        // severity gets through the loop and throws missingProperty for severity at this point.
        return ApiAnnouncement(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            title = title ?: throw Util.missingProperty(
                "title",
                "title",
                reader
            ),
            text = text ?: throw Util.missingProperty("text", "text", reader),
            startsAt = startsAt ?: throw Util.missingProperty(
                "startsAt",
                "starts_at",
                reader
            ),
            endsAt = endsAt ?: throw Util.missingProperty(
                "endsAt",
                "ends_at",
                reader
            ),
            severity = severity ?: throw Util.missingProperty(
                "severity",
                "severity",
                reader
            ),
            createdAt = createdAt ?: throw Util.missingProperty(
                "createdAt",
                "created_at",
                reader
            ),
            updatedAt = updatedAt ?: throw Util.missingProperty(
                "updatedAt",
                "updated_at",
                reader
            ),
            showOnEveryAppStart = showOnEveryAppStart ?: throw Util.missingProperty(
                "showOnEveryAppStart",
                "show_on_every_app_start",
                reader
            ),
            additionalInformationUrl = additionalInformationUrl,
        )
    }

    /**
     * The capacity 37 equals the length of the text built: GeneratedJsonAdapter(ApiAnnouncement).
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("ApiAnnouncement").append(')')
    }
}
