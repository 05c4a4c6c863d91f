/*
 * Reads and writes ApiStripeSetupIntentResponse as a JSON object with one required string,
 * client_secret. fromJson scans every name, keeps the last client_secret value it meets and skips
 * all others; toJson writes that one name. A null client_secret throws while reading, and an
 * absent one throws after the object ends.
 */
package com.dormeria.lib.api.v1.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiStripeSetupIntentResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ApiStripeSetupIntentResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("client_secret")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "clientSecret")

    override fun fromJson(reader: JsonReader): ApiStripeSetupIntentResponse {
        reader.beginObject()
        var clientSecret: String? = null
        // The loop has no braces: its body is the single when expression, and an unknown name such
        // as "status" lands in the -1 branch.
        while (reader.hasNext())
            when (reader.selectName(options)) {
                0 -> clientSecret = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("clientSecret", "client_secret", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        reader.endObject()
        return ApiStripeSetupIntentResponse(
            clientSecret = clientSecret ?: throw Util.missingProperty("clientSecret", "client_secret", reader)
        )
    }

    /**
     * A null response throws before anything is written, so the writer is left untouched.
     */
    override fun toJson(writer: JsonWriter, response: ApiStripeSetupIntentResponse?) {
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("client_secret")
        stringAdapter.toJson(writer, response.clientSecret)
        writer.endObject()
    }

    /**
     * The capacity 50 equals 21 + 28 for the type name + 1.
     */
    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("ApiStripeSetupIntentResponse").append(')')
    }
}
