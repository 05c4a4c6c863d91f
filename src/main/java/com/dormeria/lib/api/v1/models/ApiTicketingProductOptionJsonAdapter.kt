/*
 * Converts ApiTicketingProductOption to and from a JSON object using Moshi. fromJson reads the
 * eight snake_case keys into local nullable variables, passing each value to a per-type adapter
 * taken from the Moshi instance at construction. It builds the option only after the whole object
 * is consumed. toJson rejects a null value and then writes all eight keys through the same
 * adapters, so reading and writing share one field mapping.
 */
package com.dormeria.lib.api.v1.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress(
    "MagicNumber",
    "LongMethod",
    "NullableProperty",
    "ReturnCount",
)
class ApiTicketingProductOptionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiTicketingProductOption>() {

    /**
     * The position of each name here is the index selectName returns in fromJson, so reordering or
     * inserting a name means renumbering the when branches to match; for example, data_type is 3
     * and required is 7.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "slug",
        "name",
        "description",
        "data_type",
        "data_format",
        "data_enum",
        "enum_items",
        "required",
    )

    /**
     * A single String adapter is shared by slug, name and description in both directions; the
     * "slug" label goes to the lookup even though the adapter serves the other two as well.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "slug")
    private val dataTypeAdapter: JsonAdapter<ApiTicketingProductOption.DataType> =
        moshi.adapter(ApiTicketingProductOption.DataType::class.java, emptySet(), "dataType")
    private val dataFormatAdapter: JsonAdapter<ApiTicketingProductOption.DataFormat> =
        moshi.adapter(ApiTicketingProductOption.DataFormat::class.java, emptySet(), "dataFormat")
    /**
     * Shared by data_enum and required, which are both read and written as JSON booleans.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "dataEnum")
    private val enumItemsAdapter: JsonAdapter<List<ApiTicketingProductOption.EnumItem>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ApiTicketingProductOption.EnumItem::class.java,
            ),
            emptySet(),
            "enumItems",
        )

    /**
     * The initial capacity of 47 equals the length of the returned text.
     */
    override fun toString(): String = StringBuilder(47)
        .append("GeneratedJsonAdapter(").append("ApiTicketingProductOption").append(')').toString()

    override fun toJson(writer: JsonWriter, value: ApiTicketingProductOption?) {
        // Callers who need to write JSON null must use the nullSafe() wrapper, which handles null
        // before this method is reached.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.writeOption(value)
    }

    override fun fromJson(reader: JsonReader): ApiTicketingProductOption {
        reader.beginObject()
        // Each local stays null until its key is seen, which is how a missing key is detected
        // after the loop; if a key appears twice, the later value overwrites the earlier one.
        var slug: String? = null
        var name: String? = null
        var description: String? = null
        var dataType: ApiTicketingProductOption.DataType? = null
        var dataFormat: ApiTicketingProductOption.DataFormat? = null
        var dataEnum: Boolean? = null
        var enumItems: List<ApiTicketingProductOption.EnumItem>? = null
        var required: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for any known key fails at once with unexpectedNull,
                // naming both the Kotlin property and the JSON key, rather than being treated as
                // absent.
                0 -> slug = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("slug", "slug", reader)
                1 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> description =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "description",
                        "description",
                        reader,
                    )
                3 -> dataType =
                    dataTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "dataType",
                        "data_type",
                        reader,
                    )
                4 -> dataFormat =
                    dataFormatAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "dataFormat",
                        "data_format",
                        reader,
                    )
                5 -> dataEnum = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("dataEnum", "data_enum", reader)
                6 -> enumItems =
                    enumItemsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "enumItems",
                        "enum_items",
                        reader,
                    )
                7 -> required =
                    booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "required",
                        "required",
                        reader,
                    )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value even when it is nested, so
                    // "extra":{"a":[1,2]} is passed over and the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are checked only here, so key order and unknown keys never matter; if
        // several keys are absent, missingProperty reports the first one in this argument order.
        return ApiTicketingProductOption(
            slug = slug ?: throw Util.missingProperty("slug", "slug", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            description = description ?: throw Util.missingProperty(
                "description",
                "description",
                reader,
            ),
            dataType = dataType ?: throw Util.missingProperty("dataType", "data_type", reader),
            dataFormat = dataFormat ?: throw Util.missingProperty(
                "dataFormat",
                "data_format",
                reader,
            ),
            dataEnum = dataEnum ?: throw Util.missingProperty("dataEnum", "data_enum", reader),
            enumItems = enumItems ?: throw Util.missingProperty("enumItems", "enum_items", reader),
            required = required ?: throw Util.missingProperty("required", "required", reader),
        )
    }

    // Writes all fields of the option as one JSON object.
    private fun JsonWriter.writeOption(option: ApiTicketingProductOption) {
        // All eight keys are written every time, in this fixed order, whatever order they were
        // read in.
        beginObject()
        name("slug")
        stringAdapter.toJson(this, option.slug)
        name("name")
        stringAdapter.toJson(this, option.name)
        name("description")
        stringAdapter.toJson(this, option.description)
        name("data_type")
        dataTypeAdapter.toJson(this, option.dataType)
        name("data_format")
        dataFormatAdapter.toJson(this, option.dataFormat)
        name("data_enum")
        booleanAdapter.toJson(this, option.dataEnum)
        name("enum_items")
        enumItemsAdapter.toJson(this, option.enumItems)
        name("required")
        booleanAdapter.toJson(this, option.required)
        endObject()
    }
}
