/*
 * Converts ApiProduct.RideOptions to and from a JSON object with five keys, all required and none
 * nullable. fromJson matches names against the options table, decodes each value with the adapter
 * for its type, and skips unknown keys with their values. After closing the object, it builds the
 * result or throws missingProperty for the first absent field. toJson writes the five keys back in
 * table order.
 */
package com.dormeria.lib.api.v1.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class ApiProduct_RideOptionsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiProduct.RideOptions>() {
    /**
     * The index of each name is the when branch in fromJson that handles it, 0 for data_type
     * through 4 for bookable, so the list and the branches must be kept in step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data_type", "slug",
            "localized_name", "option_type", "bookable")

    private val dataTypeAdapter: JsonAdapter<ApiProduct.DataType> = moshi.adapter(ApiProduct.DataType::class.java,
            emptySet(), "dataType")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "slug")

    private val optionTypeAdapter: JsonAdapter<ApiProduct.RideOptions.OptionType> = moshi.adapter(
            ApiProduct.RideOptions.OptionType::class.java, emptySet(), "optionType")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "bookable")

    /**
     * Every local starts as null and ends non-null only if its key was read. A repeated key
     * overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): ApiProduct.RideOptions {
        var dataType: ApiProduct.DataType? = null
        var slug: String? = null
        var localizedName: String? = null
        var optionType: ApiProduct.RideOptions.OptionType? = null
        var bookable: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A present key whose value decodes to null fails at once with unexpectedNull,
                // reported under both the property name and the JSON key.
                0 -> dataType = dataTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dataType", "data_type", reader)
                1 -> slug = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slug", "slug",
                        reader)
                2 -> localizedName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("localizedName",
                        "localized_name", reader)
                3 -> optionType = optionTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("optionType",
                        "option_type", reader)
                4 -> bookable = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookable",
                        "bookable", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole unknown value, nested objects and arrays
                    // included, before the loop checks hasNext again.
                    reader.skipValue()
                }
            }
        }
        // The object is closed before the checks below, so the reader is past the object even when
        // a required field is missing.
        reader.endObject()
        // Arguments are evaluated in the order written. An empty object {} therefore fails on
        // dataType first, and an object lacking only option_type fails on optionType.
        return ApiProduct.RideOptions(
                dataType = dataType ?: throw Util.missingProperty("dataType", "data_type", reader),
                slug = slug ?: throw Util.missingProperty("slug", "slug", reader),
                localizedName = localizedName ?: throw Util.missingProperty("localizedName",
                        "localized_name", reader),
                optionType = optionType ?: throw Util.missingProperty("optionType",
                        "option_type", reader),
                bookable = bookable ?: throw Util.missingProperty("bookable", "bookable", reader)
        )
    }

    /**
     * A null RideOptions is rejected with a NullPointerException, so callers that may hold null
     * must use a nullSafe wrapper. Otherwise all five keys are always written.
     */
    override fun toJson(writer: JsonWriter, value_: ApiProduct.RideOptions?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data_type")
        dataTypeAdapter.toJson(writer, value_.dataType)
        writer.name("slug")
        stringAdapter.toJson(writer, value_.slug)
        writer.name("localized_name")
        stringAdapter.toJson(writer, value_.localizedName)
        writer.name("option_type")
        optionTypeAdapter.toJson(writer, value_.optionType)
        writer.name("bookable")
        booleanAdapter.toJson(writer, value_.bookable)
        writer.endObject()
    }

    /**
     * 44 = 21 for the prefix + 22 for ApiProduct.RideOptions + 1 for the parenthesis, which is the
     * exact length of the result.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("ApiProduct.RideOptions").append(')') }
}
