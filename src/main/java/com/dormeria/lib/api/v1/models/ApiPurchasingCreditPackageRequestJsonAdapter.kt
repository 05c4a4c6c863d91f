/*
 * Converts ApiPurchasingCreditPackageRequest to and from JSON with Moshi: cost and value as
 * integers, payment_method through its own adapter, and paypal_secure_element as an optional
 * string. fromJson gathers keys in any order into nullable locals, ignores unknown keys and builds
 * the request once the object ends. toJson writes the four keys in declaration order.
 */
package com.dormeria.lib.api.v1.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiPurchasingCreditPackageRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ApiPurchasingCreditPackageRequest>() {
    /**
     * selectName returns a key's position here, which the branches 0 to 3 below depend on.
     */
    private val options = JsonReader.Options.of("cost", "value", "payment_method", "paypal_secure_element")
    /**
     * Reads through JsonReader.nextInt, so a fraction such as 9.5 or a number outside the Int
     * range fails instead of being rounded; it serves both cost and value.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "cost")
    private val paymentMethodAdapter: JsonAdapter<ApiPaymentMethodRequest> = moshi.adapter(ApiPaymentMethodRequest::class.java, emptySet(), "paymentMethod")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "paypalSecureElement")

    override fun fromJson(reader: JsonReader): ApiPurchasingCreditPackageRequest {
        var cost: Int? = null
        var value_: Int? = null
        var paymentMethod: ApiPaymentMethodRequest? = null
        var paypalSecureElement: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> cost = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cost", "cost", reader)
                1 -> value_ =
                    intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value", reader)
                2 -> paymentMethod =
                    paymentMethodAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paymentMethod", "payment_method", reader)
                // The only optional field: there is no null or presence check, so omitting it
                // yields null.
                3 -> paypalSecureElement = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // cost, value and payment_method must all be present, and the first missing one in that
        // order is the one reported.
        return ApiPurchasingCreditPackageRequest(cost ?: throw Util.missingProperty("cost", "cost", reader),
            value_ ?: throw Util.missingProperty("value__", "value", reader),
            paymentMethod ?: throw Util.missingProperty("paymentMethod", "payment_method", reader), paypalSecureElement)
    }

    override fun toJson(writer: JsonWriter, value_: ApiPurchasingCreditPackageRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cost")
        intAdapter.toJson(writer, value_.cost)
        writer.name("value")
        intAdapter.toJson(writer, value_.value)
        writer.name("payment_method")
        paymentMethodAdapter.toJson(writer, value_.paymentMethod)
        writer.name("paypal_secure_element")
        stringAdapter.toJson(writer, value_.paypalSecureElement)
        writer.endObject()
    }

    /**
     * 55 = 21 prefix characters + 33 for ApiPurchasingCreditPackageRequest + 1.
     */
    override fun toString(): String = buildString(55) { append("GeneratedJsonAdapter(").append("ApiPurchasingCreditPackageRequest").append(')') }
}
