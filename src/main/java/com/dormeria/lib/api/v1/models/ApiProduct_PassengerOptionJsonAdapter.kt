/*
 * Maps the JSON object for a passenger option to ApiProduct.PassengerOption and back, for Moshi.
 * fromJson reads keys in any order into nullable locals, using separate adapters for the data type
 * enum, the strings, the option type enum and the bookable flag. It skips unknown keys and builds
 * the object only after the reader leaves it. Five fields (data_type, slug, localized_name,
 * option_type, bookable) must be present and non-null, while the other four localized texts are
 * optional. toJson emits all nine keys in table order.
 */
package com.dormeria.lib.api.v1.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class ApiProduct_PassengerOptionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiProduct.PassengerOption>() {
    /**
     * Each position here is a branch number in fromJson, from 0 for data_type to 8 for bookable,
     * so the list and the when branches must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data_type",
            "slug", "localized_name", "localized_info", "localized_description", "localized_link",
            "localized_link_text", "option_type", "bookable")

    private val dataTypeAdapter: JsonAdapter<ApiProduct.DataType> = moshi.adapter(ApiProduct.DataType::class.java,
            emptySet(), "dataType")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "slug")

    /**
     * Both string adapters come from the same lookup for String. What differs is how fromJson
     * treats a null result: required fields throw, while optional fields keep the null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "localizedInfo")

    private val optionTypeAdapter: JsonAdapter<ApiProduct.PassengerOption.OptionType> = moshi.adapter(
            ApiProduct.PassengerOption.OptionType::class.java, emptySet(), "optionType")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "bookable")

    /**
     * A local that is still null after the loop was never seen in the object. Repeated keys
     * overwrite earlier values.
     */
    override fun fromJson(reader: JsonReader): ApiProduct.PassengerOption {
        var dataType: ApiProduct.DataType? = null
        var slug: String? = null
        var localizedName: String? = null
        var localizedInfo: String? = null
        var localizedDescription: String? = null
        var localizedLink: String? = null
        var localizedLinkText: String? = null
        var optionType: ApiProduct.PassengerOption.OptionType? = null
        var bookable: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> dataType = dataTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dataType", "data_type", reader)
                1 -> slug = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slug", "slug",
                        reader)
                2 -> localizedName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("localizedName",
                        "localized_name", reader)
                // The four optional localized texts accept a JSON null and also stay null when
                // their key is missing, so they never raise an error.
                3 -> localizedInfo = nullableStringAdapter.fromJson(reader)
                4 -> localizedDescription = nullableStringAdapter.fromJson(reader)
                5 -> localizedLink = nullableStringAdapter.fromJson(reader)
                6 -> localizedLinkText = nullableStringAdapter.fromJson(reader)
                7 -> optionType = optionTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("optionType",
                        "option_type", reader)
                8 -> bookable = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookable",
                        "bookable", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the unknown value, including any nested structure, so the
                    // next iteration starts at a name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields that never appeared fail here with missingProperty. Kotlin evaluates the
        // arguments in the order written, so an object holding only slug and localized_name
        // reports dataType first.
        return ApiProduct.PassengerOption(
                dataType = dataType ?: throw Util.missingProperty("dataType", "data_type", reader),
                slug = slug ?: throw Util.missingProperty("slug", "slug", reader),
                localizedName = localizedName ?: throw Util.missingProperty("localizedName",
                        "localized_name", reader),
                localizedInfo = localizedInfo,
                localizedDescription = localizedDescription,
                localizedLink = localizedLink,
                localizedLinkText = localizedLinkText,
                optionType = optionType ?: throw Util.missingProperty("optionType",
                        "option_type", reader),
                bookable = bookable ?: throw Util.missingProperty("bookable", "bookable", reader)
        )
    }

    /**
     * Null optional fields are handed to nullableStringAdapter. Whether the key and its null are
     * actually written depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: ApiProduct.PassengerOption?) {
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
        writer.name("localized_info")
        nullableStringAdapter.toJson(writer, value_.localizedInfo)
        writer.name("localized_description")
        nullableStringAdapter.toJson(writer, value_.localizedDescription)
        writer.name("localized_link")
        nullableStringAdapter.toJson(writer, value_.localizedLink)
        writer.name("localized_link_text")
        nullableStringAdapter.toJson(writer, value_.localizedLinkText)
        writer.name("option_type")
        optionTypeAdapter.toJson(writer, value_.optionType)
        writer.name("bookable")
        booleanAdapter.toJson(writer, value_.bookable)
        writer.endObject()
    }

    /**
     * 48 = 21 for the prefix + 26 for ApiProduct.PassengerOption + 1 for the parenthesis, so the
     * builder never has to grow.
     */
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("ApiProduct.PassengerOption").append(')') }
}
