/*
 * Reads and writes ApiPurchasedCreditPackageResponse as a JSON object whose only key, balance, is
 * handled by the ApiMoney adapter Moshi supplies; unknown keys are skipped on reading.
 */
package com.dormeria.lib.api.v1.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiPurchasedCreditPackageResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ApiPurchasedCreditPackageResponse>() {
    private val options = JsonReader.Options.of("balance")
    private val balanceAdapter: JsonAdapter<ApiMoney> = moshi.adapter(ApiMoney::class.java, emptySet(), "balance")

    override fun fromJson(reader: JsonReader): ApiPurchasedCreditPackageResponse {
        var balance: ApiMoney? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null balance fails immediately, and if balance is repeated the last value is
                // kept.
                0 -> balance = balanceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("balance", "balance", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A response with no balance key, such as {}, fails here after the whole object has been
        // read.
        return ApiPurchasedCreditPackageResponse(balance ?: throw Util.missingProperty("balance", "balance", reader))
    }

    override fun toJson(writer: JsonWriter, value_: ApiPurchasedCreditPackageResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("balance")
        balanceAdapter.toJson(writer, value_.balance)
        writer.endObject()
    }

    /**
     * 55 = 21 prefix characters + 33 for the type name + 1.
     */
    override fun toString(): String = buildString(55) { append("GeneratedJsonAdapter(").append("ApiPurchasedCreditPackageResponse").append(')') }
}
