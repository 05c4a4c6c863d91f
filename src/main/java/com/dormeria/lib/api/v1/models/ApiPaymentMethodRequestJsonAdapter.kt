/*
 * Converts ApiPaymentMethodRequest to and from JSON. The payment method type is handled by the
 * adapter Moshi supplies for DriverData, and the summary by the adapter it resolves for
 * ApiPaymentMethodRequest.Summary. toJson writes payment_method_type, id and summary in that
 * order. fromJson collects keys in any order and then constructs the result after endObject. Only
 * payment_method_type is mandatory, while id and summary accept both JSON null and absence.
 */
package com.dormeria.lib.api.v1.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.dormeria.lib.api.v1.models.ApiPaymentMethodType as DriverData

class ApiPaymentMethodRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiPaymentMethodRequest>() {
    /**
     * selectName maps payment_method_type to 0, id to 1 and summary to 2, and unknown names give
     * -1.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("payment_method_type", "id", "summary")

    private val paymentMethodTypeAdapter: JsonAdapter<DriverData> =
        moshi.adapter(
            DriverData::class.java,
            setOf(), "paymentMethodType"
        )

    private val idAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, setOf(), "id")

    private val summaryAdapter: JsonAdapter<ApiPaymentMethodRequest.Summary?> =
        moshi.adapter(
            ApiPaymentMethodRequest.Summary::class.java,
            setOf(), "summary"
        )

    override fun toJson(writer: JsonWriter, value: ApiPaymentMethodRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("payment_method_type")
        paymentMethodTypeAdapter.toJson(writer, value.paymentMethodType)
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("summary")
        summaryAdapter.toJson(writer, value.summary)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): ApiPaymentMethodRequest {
        var paymentMethodType: DriverData? = null
        var id: String? = null
        var summary: ApiPaymentMethodRequest.Summary? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null here fails at once, reporting both the Kotlin and the JSON
                // name, before any later keys are read.
                0 -> paymentMethodType = paymentMethodTypeAdapter.fromJson(reader)
                        ?: throw unexpectedNull("paymentMethodType", "payment_method_type", reader)
                1 -> id = idAdapter.fromJson(reader)
                2 -> summary = summaryAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Without this call the reader would stay positioned on the unknown key's
                    // value, and the next selectName would not find a name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"id":"x"} reaches this point with paymentMethodType still null and throws
        // missingProperty.
        return ApiPaymentMethodRequest(
            paymentMethodType = paymentMethodType ?: throw missingProperty("paymentMethodType",
                    "payment_method_type", reader),
            id = id,
            summary = summary
        )
    }

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("ApiPaymentMethodRequest").append(')')
    }
}
