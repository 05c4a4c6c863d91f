/*
 * Reads and writes ApiRenewTicketingVoucherRequest as JSON with Moshi's streaming API. The payment
 * method goes to whatever adapter Moshi supplies for ApiPaymentMethodRequest, so that adapter
 * handles its inner shape. fromJson collects both fields, then checks that payment_method was
 * present before it builds the request.
 */
package com.dormeria.lib.api.v1.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiRenewTicketingVoucherRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiRenewTicketingVoucherRequest>() {

    /**
     * Index 0 is payment_method and index 1 is paypal_secure_element, matching the when branches
     * below.
     */
    private val options = JsonReader.Options.of("payment_method", "paypal_secure_element")

    private val paymentMethodAdapter = moshi.adapter<ApiPaymentMethodRequest>(
        ApiPaymentMethodRequest::class.java, emptySet(), "paymentMethod"
    )

    private val paypalSecureElementAdapter = moshi.adapter<String?>(
        String::class.java, emptySet(), "paypalSecureElement"
    )

    override fun fromJson(reader: JsonReader): ApiRenewTicketingVoucherRequest {
        reader.beginObject()

        var paymentMethod: ApiPaymentMethodRequest? = null
        var paypalSecureElement: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    paymentMethod = paymentMethodAdapter.fromJson(reader)
                    // A JSON null payment_method throws immediately rather than waiting for the
                    // missing-property check.
                    if (paymentMethod == null) {
                        Util.unexpectedNull("paymentMethod", "payment_method", reader).let { throw it }
                    }
                }
                1 -> {
                    // A null value and an absent key both yield null here, and no check is made.
                    paypalSecureElement = paypalSecureElementAdapter.fromJson(reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Only payment_method is required: an object such as {} fails here, while one that lacks
        // paypal_secure_element still succeeds.
        if (paymentMethod == null) Util.missingProperty("paymentMethod", "payment_method", reader).let { throw it }

        return ApiRenewTicketingVoucherRequest(
            paymentMethod = paymentMethod,
            paypalSecureElement = paypalSecureElement
        )
    }

    override fun toJson(writer: JsonWriter, request: ApiRenewTicketingVoucherRequest?) {
        // Null cannot be written directly; callers who want a JSON null must use nullSafe() on
        // this adapter.
        if (request == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("payment_method")
        paymentMethodAdapter.toJson(writer, request.paymentMethod)

        writer.name("paypal_secure_element")
        paypalSecureElementAdapter.toJson(writer, request.paypalSecureElement)

        writer.endObject()
    }

    override fun toString(): String =
        buildString(53) {
            append("GeneratedJsonAdapter(").append("ApiRenewTicketingVoucherRequest").append(')')
        }
}
