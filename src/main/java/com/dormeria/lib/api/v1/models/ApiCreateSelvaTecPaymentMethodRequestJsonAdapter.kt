/*
 * Converts ApiCreateSelvaTecPaymentMethodRequest to and from a JSON object with one key,
 * payment_method_type, and hands that key's value to an AccountRequestParams adapter taken from
 * the given Moshi. fromJson skips unknown keys and throws when payment_method_type is missing or
 * null.
 */
package com.dormeria.lib.api.v1.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.dormeria.lib.api.v1.models.ApiSelvaTecPaymentMethodType as AccountRequestParams

class ApiCreateSelvaTecPaymentMethodRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiCreateSelvaTecPaymentMethodRequest>() {

    /**
     * payment_method_type is the only name this adapter recognises, so index 0 in the selectName
     * results below always refers to it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("payment_method_type")

    private val typeAdapter: JsonAdapter<AccountRequestParams> =
        moshi.adapter(
            AccountRequestParams::class.java,
            emptySet(),
            "type"
        )

    override fun toJson(
        writer: JsonWriter,
        value_: ApiCreateSelvaTecPaymentMethodRequest?
    ) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("payment_method_type")
        typeAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): ApiCreateSelvaTecPaymentMethodRequest {
        reader.beginObject()
        var paymentMethodType: AccountRequestParams? = null
        while (reader.hasNext()) {
            // selectName returns the option index of a matching name, or -1 for any other name; a
            // repeated payment_method_type overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    paymentMethodType = typeAdapter.fromJson(reader)
                    if (paymentMethodType == null) {
                        throw Util.unexpectedNull(
                            "type", "payment_method_type", reader
                        )
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // On -1 the name has not been consumed yet, so skipName must run before
                    // skipValue, which drops the value however deeply it nests.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // This check runs after endObject, so an object without payment_method_type fails only
        // once all its keys have been read.
        if (paymentMethodType == null) {
            throw Util.missingProperty(
                "type", "payment_method_type",
                reader
            )
        }
        return ApiCreateSelvaTecPaymentMethodRequest(
            type = paymentMethodType
        )
    }

    override fun toString(): String {
        return buildString(57) {
            append("GeneratedJsonAdapter(").append("ApiCreateSelvaTecPaymentMethodRequest")
                .append(')')
        }
    }
}
