/*
 * Converts ApiPurchaseTicketingProductRequest to and from a JSON object with Moshi, mapping
 * snake_case keys to its five properties. fromJson reads keys in any order into nullable locals,
 * ignores unknown keys, and builds the request only after the object ends. toJson writes all five
 * keys in a fixed order. Child adapters are taken once from the Moshi instance and shared by both
 * directions.
 */
package com.dormeria.lib.api.v1.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ApiPurchaseTicketingProductRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ApiPurchaseTicketingProductRequest>() {
    /**
     * selectName returns a key's position in this list, and the when branches 0 to 4 in fromJson
     * rely on it, so adding or reordering keys means renumbering them.
     */
    private val options = JsonReader.Options.of("ride_id", "purchase_options", "redemption_options", "payment_method", "paypal_secure_element")
    /**
     * Shared by ride_id and paypal_secure_element, neither of which is checked, so an absent key
     * leaves that field null.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "rideId")
    /**
     * A single list adapter serves both purchase_options and redemption_options.
     */
    private val listAdapter: JsonAdapter<List<ApiPurchaseTicketingProductRequest.Option>> = moshi.adapter(Types.newParameterizedType(MutableList::class.java, ApiPurchaseTicketingProductRequest.Option::class.java), emptySet(), "purchaseOptions")
    private val paymentMethodAdapter: JsonAdapter<ApiPaymentMethodRequest> = moshi.adapter(ApiPaymentMethodRequest::class.java, emptySet(), "paymentMethod")

    override fun fromJson(reader: JsonReader): ApiPurchaseTicketingProductRequest {
        // Each local stays null until its key is seen; a repeated key overwrites it, so the last
        // value wins.
        var rideId: String? = null
        var purchaseOptions: List<ApiPurchaseTicketingProductRequest.Option>? = null
        var redemptionOptions: List<ApiPurchaseTicketingProductRequest.Option>? = null
        var paymentMethod: ApiPaymentMethodRequest? = null
        var paypalSecureElement: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> rideId = stringAdapter.fromJson(reader)
                // A JSON null for a required field fails at once via unexpectedNull, while an
                // absent key is only caught after endObject.
                1 -> purchaseOptions =
                    listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("purchaseOptions", "purchase_options", reader)
                2 -> redemptionOptions =
                    listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("redemptionOptions", "redemption_options", reader)
                3 -> paymentMethod =
                    paymentMethodAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paymentMethod", "payment_method", reader)
                4 -> paypalSecureElement = stringAdapter.fromJson(reader)
                -1 -> {
                    // On a miss, selectName leaves the name unread, so it is skipped before its
                    // value; an unknown "extra": {...} is dropped whole.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields are checked in argument order, so if several are absent the error names
        // purchase_options.
        return ApiPurchaseTicketingProductRequest(rideId, purchaseOptions ?: throw Util.missingProperty("purchaseOptions", "purchase_options", reader),
            redemptionOptions ?: throw Util.missingProperty("redemptionOptions", "redemption_options", reader), paymentMethod ?: throw Util.missingProperty("paymentMethod", "payment_method", reader), paypalSecureElement)
    }

    override fun toJson(writer: JsonWriter, value_: ApiPurchaseTicketingProductRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ride_id")
        stringAdapter.toJson(writer, value_.rideId)
        writer.name("purchase_options")
        listAdapter.toJson(writer, value_.purchaseOptions)
        writer.name("redemption_options")
        listAdapter.toJson(writer, value_.redemptionOptions)
        writer.name("payment_method")
        paymentMethodAdapter.toJson(writer, value_.paymentMethod)
        writer.name("paypal_secure_element")
        stringAdapter.toJson(writer, value_.paypalSecureElement)
        writer.endObject()
    }

    /**
     * Capacity 56 is the label's exact length: 21 for the GeneratedJsonAdapter( prefix, 34 for the
     * type name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(56) { append("GeneratedJsonAdapter(").append("ApiPurchaseTicketingProductRequest").append(')') }
}
