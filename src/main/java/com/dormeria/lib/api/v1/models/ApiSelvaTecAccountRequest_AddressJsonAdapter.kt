/*
 * Converts ApiSelvaTecAccountRequest.Address to and from a JSON object whose five keys are all
 * required strings. fromJson accepts the keys in any order. It rejects an explicit null at once
 * and a missing key once the object is closed, then passes the values positionally to the
 * constructor. toJson writes the same five keys in options order. Moshi finds this class for the
 * nested Address through its naming rule, which puts an underscore where the nesting is.
 */
package com.dormeria.lib.api.v1.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ApiSelvaTecAccountRequest_AddressJsonAdapter(moshi: Moshi) :
    JsonAdapter<ApiSelvaTecAccountRequest.Address>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("to1", "street", "post_code", "place", "country")
    /**
     * One String adapter serves all five fields, since they share a type.
     */
    private val recipientAdapter = moshi.adapter<String>(String::class.java, emptySet(), "recipient")

    override fun fromJson(reader: JsonReader): ApiSelvaTecAccountRequest.Address {
        var recipient: String? = null
        var streetWithHouseNo: String? = null
        var zipCode: String? = null
        var place: String? = null
        var country: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Each branch throws its own error naming both the Kotlin property and its JSON
                // key, for example zipCode and post_code, so a failure points to the exact field.
                0 -> recipient = recipientAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recipient", "to1", reader)
                1 -> streetWithHouseNo = recipientAdapter.fromJson(reader) ?: throw Util.unexpectedNull("streetWithHouseNo", "street", reader)
                2 -> zipCode = recipientAdapter.fromJson(reader) ?: throw Util.unexpectedNull("zipCode", "post_code", reader)
                3 -> place = recipientAdapter.fromJson(reader) ?: throw Util.unexpectedNull("place", "place", reader)
                4 -> country = recipientAdapter.fromJson(reader) ?: throw Util.unexpectedNull("country", "country", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The arguments are positional, so they must follow the order of the Address constructor:
        // recipient, streetWithHouseNo, zipCode, place, country. Swapping two would compile but
        // mix up the fields.
        return ApiSelvaTecAccountRequest.Address(recipient ?: throw Util.missingProperty("recipient", "to1", reader), streetWithHouseNo ?: throw Util.missingProperty("streetWithHouseNo", "street", reader), zipCode ?: throw Util.missingProperty("zipCode", "post_code", reader), place ?: throw Util.missingProperty("place", "place", reader), country ?: throw Util.missingProperty("country", "country", reader))
    }

    /**
     * A nullable Address property would need this adapter wrapped with nullSafe(), because a null
     * value throws here.
     */
    override fun toJson(writer: JsonWriter, value: ApiSelvaTecAccountRequest.Address?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        // Every value is passed to the same String adapter, so none of the five fields is ever
        // skipped.
        writer.beginObject()
        writer.name("to1")
        recipientAdapter.toJson(writer, value.recipient)
        writer.name("street")
        recipientAdapter.toJson(writer, value.streetWithHouseNo)
        writer.name("post_code")
        recipientAdapter.toJson(writer, value.zipCode)
        writer.name("place")
        recipientAdapter.toJson(writer, value.place)
        writer.name("country")
        recipientAdapter.toJson(writer, value.country)
        writer.endObject()
    }

    /**
     * 21 for the prefix, 31 for "ApiSelvaTecAccountRequest.Address" and 1 for ')' make 53.
     */
    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("ApiSelvaTecAccountRequest.Address")
            .append(')')
    }
}
