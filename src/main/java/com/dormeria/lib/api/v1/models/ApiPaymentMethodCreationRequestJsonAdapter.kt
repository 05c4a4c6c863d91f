/*
 * Converts ApiPaymentMethodCreationRequest to and from JSON one field at a time. toJson writes
 * payment_method_type and then details, passing each value to a child adapter taken from the Moshi
 * instance at construction. fromJson reads names in any order into local variables and builds the
 * object only after the closing brace. Both fields are required. A JSON null for either fails as
 * soon as it is read, while an absent key fails only at the end.
 */
package com.dormeria.lib.api.v1.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ApiPaymentMethodCreationRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiPaymentMethodCreationRequest>() {
    /**
     * Index order matters: selectName returns 0 for payment_method_type and 1 for details, which
     * matches the when branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("payment_method_type", "details")

    private val paymentMethodTypeAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            setOf(), "paymentMethodType"
        )

    private val detailsAdapter: JsonAdapter<ApiPaymentMethodCreationRequest.Details> =
        moshi.adapter<ApiPaymentMethodCreationRequest.Details>(
            ApiPaymentMethodCreationRequest.Details::class.java,
            setOf(), "details"
        )

    override fun toJson(
        writer: JsonWriter,
        value: ApiPaymentMethodCreationRequest?
    ) {
        // A null top-level value is refused rather than written as JSON null, so nullable use
        // needs the nullSafe() wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("payment_method_type")
        paymentMethodTypeAdapter.toJson(writer, value.paymentMethodType)
        writer.name("details")
        detailsAdapter.toJson(writer, value.details)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): ApiPaymentMethodCreationRequest {
        var paymentMethodType: String? = null
        var details: ApiPaymentMethodCreationRequest.Details? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> paymentMethodType = paymentMethodTypeAdapter.fromJson(reader)
                        ?: throw unexpectedNull(
                                "paymentMethodType", "payment_method_type", reader)
                1 -> details = detailsAdapter.fromJson(reader)
                        ?: throw unexpectedNull("details", "details", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object that never names a key, such as {"details":{}}, reaches this point with
        // paymentMethodType null and throws missingProperty. If a key repeats, the last value read
        // wins.
        return ApiPaymentMethodCreationRequest(
            paymentMethodType = paymentMethodType ?: throw missingProperty("paymentMethodType",
                    "payment_method_type", reader),
            details = details ?: throw missingProperty("details", "details", reader)
        )
    }

    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("ApiPaymentMethodCreationRequest").append(')')
    }
}
