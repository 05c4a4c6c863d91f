/*
 * Converts ApiBootstrapResponse.ProductSupportUri to and from a JSON object with two required
 * string keys, product_id and support_website_uri. One String adapter from Moshi serves both
 * fields. Reading tolerates any key order and ignores unknown keys, but it throws when either key
 * is missing or null. Writing always emits both keys.
 */
package com.dormeria.lib.api.v1.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

internal class ApiBootstrapResponse_ProductSupportUriJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiBootstrapResponse.ProductSupportUri>() {
    private val options: JsonReader.Options = JsonReader.Options.of("product_id", "support_website_uri")

    /**
     * Both properties are strings, so this single adapter is reused for both of them, even though
     * its third argument names only productId.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "productId")

    /**
     * The capacity 60 is the exact length of the result: 21 prefix characters, 38 for the nested
     * class name and 1 for the parenthesis.
     */
    override fun toString(): String = StringBuilder(60)
            .append("GeneratedJsonAdapter(").append("ApiBootstrapResponse.ProductSupportUri").append(')')
            .toString()

    override fun fromJson(reader: JsonReader): ApiBootstrapResponse.ProductSupportUri {
        reader.beginObject()

        var productId_: String? = null
        var supportWebsiteUri_: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> productId_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productId",
                        "product_id", reader)
                // The value is kept as a plain string, so an empty string or a malformed URI
                // passes through unchanged.
                1 -> supportWebsiteUri_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "supportWebsiteUri", "support_website_uri", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Both checks run after the object is closed, so a missing product_id is reported first
        // even if it would have appeared last.
        @Suppress("UNCHECKED_CAST")
        return ApiBootstrapResponse.ProductSupportUri(
                productId = productId_ ?: throw Util.missingProperty("productId",
                        "product_id", reader),
                supportWebsiteUri = supportWebsiteUri_ ?: throw Util.missingProperty("supportWebsiteUri",
                        "support_website_uri", reader)
        )
    }

    override fun toJson(writer: JsonWriter,
        value_: ApiBootstrapResponse.ProductSupportUri?) {
        // Writing null is refused here; wrapping with nullSafe lets a nullable value be written as
        // JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("product_id")
        stringAdapter.toJson(writer, value_.productId)
        writer.name("support_website_uri")
        stringAdapter.toJson(writer, value_.supportWebsiteUri)
        writer.endObject()
    }
}
