/*
 * Reads and writes ApiRedeemReferralCodeRequest as a JSON object whose single required key,
 * referral_code, maps to the Kotlin property code.
 */
package com.dormeria.lib.api.v1.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiRedeemReferralCodeRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ApiRedeemReferralCodeRequest>() {
    /**
     * The JSON key differs from the property name, and error messages report both, as code and
     * referral_code.
     */
    private val options = JsonReader.Options.of("referral_code")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "code")

    override fun fromJson(reader: JsonReader): ApiRedeemReferralCodeRequest {
        var code: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null referral_code fails immediately, and a later duplicate key replaces an
                // earlier one.
                0 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "referral_code", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A body like {"code": "X"} fails here, because code is not a known key and was skipped.
        return ApiRedeemReferralCodeRequest(code ?: throw Util.missingProperty("code", "referral_code", reader))
    }

    override fun toJson(writer: JsonWriter, value_: ApiRedeemReferralCodeRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("referral_code")
        stringAdapter.toJson(writer, value_.code)
        writer.endObject()
    }

    /**
     * 50 = 21 prefix characters + 28 for ApiRedeemReferralCodeRequest + 1.
     */
    override fun toString(): String = buildString(50) { append("GeneratedJsonAdapter(").append("ApiRedeemReferralCodeRequest").append(')') }
}
