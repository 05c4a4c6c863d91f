/*
 * Reads and writes ApiPaymentMethodCreationRequest.Details, whose three provider fields are all
 * optional. One String adapter serves every field, so all three share the same null handling.
 * toJson names all three fields in a fixed order. fromJson accepts them in any order, leaves
 * unseen ones null, and skips unrecognised keys along with their values.
 */
package com.dormeria.lib.api.v1.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ApiPaymentMethodCreationRequest_DetailsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiPaymentMethodCreationRequest.Details>() {
    /**
     * Positions 0, 1 and 2 in this list are the branch numbers that selectName yields in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("stripe_payment_method_id", "braintree_nonce", "paypal_secure_element")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            setOf(), "stripePaymentMethodId"
        )

    override fun toJson(
        writer: JsonWriter,
        value: ApiPaymentMethodCreationRequest.Details?
    ) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("stripe_payment_method_id")
        stringAdapter.toJson(writer, value.stripePaymentMethodId)
        writer.name("braintree_nonce")
        stringAdapter.toJson(writer, value.braintreeNonce)
        writer.name("paypal_secure_element")
        stringAdapter.toJson(writer, value.paypalSecureElement)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): ApiPaymentMethodCreationRequest.Details {
        var stripePaymentMethodId: String? = null
        var braintreeNonce: String? = null
        var paypalSecureElement: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // There is no unexpectedNull check here. A JSON null simply stores null, which
                // gives the same result as leaving the key out.
                0 -> stripePaymentMethodId = stringAdapter.fromJson(reader)
                1 -> braintreeNonce = stringAdapter.fromJson(reader)
                2 -> paypalSecureElement = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No field is required, so an empty object {} yields a Details with all three values null.
        return ApiPaymentMethodCreationRequest.Details(
            stripePaymentMethodId = stripePaymentMethodId,
            braintreeNonce = braintreeNonce,
            paypalSecureElement = paypalSecureElement
        )
    }

    override fun toString(): String = buildString(61) {
        append("GeneratedJsonAdapter(").append("ApiPaymentMethodCreationRequest.Details")
                .append(')')
    }
}
