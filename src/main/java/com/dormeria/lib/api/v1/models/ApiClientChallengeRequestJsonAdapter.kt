/*
 * Maps ApiClientChallengeRequest to and from a JSON object with the required string keys
 * "solution" and "nonce". fromJson gathers both keys into nullable locals, skipping unknown keys,
 * and checks both for presence after the object ends. toJson writes them in the same order.
 */
package com.dormeria.lib.api.v1.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiClientChallengeRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ApiClientChallengeRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("solution", "nonce")
    /**
     * A single string adapter is shared by both fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "solution")

    override fun fromJson(reader: JsonReader): ApiClientChallengeRequest {
        reader.beginObject()
        var solution: String? = null
        var nonce: String? = null
        // Key order does not matter; a repeated key keeps its last value.
        while (reader.hasNext())
            when (reader.selectName(options)) {
                0 -> solution = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("solution", "solution", reader)
                // A JSON null for "nonce" is rejected just like one for "solution".
                1 -> nonce = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nonce", "nonce", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        reader.endObject()

        // If either key is absent, missingProperty is raised; "solution" is checked first, so when
        // both are missing the error names "solution".
        return ApiClientChallengeRequest(
            solution = solution ?: throw Util.missingProperty("solution", "solution", reader),
            nonce = nonce ?: throw Util.missingProperty("nonce", "nonce", reader)
        )
    }

    /**
     * A null request throws; nullable writes need nullSafe.
     */
    override fun toJson(writer: JsonWriter, request: ApiClientChallengeRequest?) {
        if (request == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("solution")
        stringAdapter.toJson(writer, request.solution)
        writer.name("nonce")
        stringAdapter.toJson(writer, request.nonce)
        writer.endObject()
    }

    /**
     * 47 = 21 + 25 + 1, the length of "GeneratedJsonAdapter(ApiClientChallengeRequest)".
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("ApiClientChallengeRequest").append(')')
    }
}
