/*
 * Reads and writes ApiProvider.CreditOptions, an object whose only recognised key is packages.
 * That key holds a list of ApiOfferedCreditPackage, handled by a List adapter from the Moshi
 * instance. Other keys are skipped on read, packages must be present and non-null, and toJson
 * writes just that key.
 */
package com.dormeria.lib.api.v1.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ApiProvider_CreditOptionsJsonAdapter(moshi: Moshi) :
        JsonAdapter<ApiProvider.CreditOptions>() {
    private val options: JsonReader.Options = JsonReader.Options.of("packages")

    private val packagesAdapter: JsonAdapter<List<ApiOfferedCreditPackage>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    ApiOfferedCreditPackage::class.java), emptySet(), "packages")

    @Suppress("WARNING.WRONG_NULLABILITY_FOR_JAVA_OVERRIDE")
    override fun fromJson(reader: JsonReader): ApiProvider.CreditOptions {
        var packages: List<ApiOfferedCreditPackage>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null throws here, while an empty array is accepted and gives an
                // empty list.
                0 -> packages = packagesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("packages",
                        "packages", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ApiProvider.CreditOptions(
            packages = packages ?: throw Util.missingProperty("packages", "packages", reader)
        )
    }

    @Suppress("WARNING.WRONG_NULLABILITY_FOR_JAVA_OVERRIDE")
    override fun toJson(writer: JsonWriter, options: ApiProvider.CreditOptions?) {
        if (options == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("packages")
        packagesAdapter.toJson(writer, options.packages)
        writer.endObject()
    }

    /**
     * 47 is the exact length: 21 for the prefix, 25 for "ApiProvider.CreditOptions" and 1 for the
     * parenthesis.
     */
    override fun toString(): String =
            StringBuilder(47).append("GeneratedJsonAdapter(").append("ApiProvider.CreditOptions").append(')').toString()
}
