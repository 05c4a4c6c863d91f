/*
 * Converts ApiBootstrapResponse to and from a JSON object with five required keys. Each value goes
 * through an adapter taken from the Moshi instance at construction, including list adapters built
 * for parameterized List types. fromJson scans the object in any order, fills one nullable local
 * per key and skips unknown keys. Once the object is closed, it builds the response and throws if
 * any key was absent or held null. toJson rejects a null value and writes all five keys in a fixed
 * order.
 */
package com.dormeria.lib.api.v1.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

class ApiBootstrapResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiBootstrapResponse>() {
    /**
     * The index of each name here is the number selectName returns, so the branches in fromJson
     * must follow this exact order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("provider", "products", "client", "renewable_ticketing_vouchers",
                "product_support_uris")

    private val providerAdapter: JsonAdapter<ApiProvider> = moshi.adapter(ApiProvider::class.java,
            emptySet(), "provider")
    /**
     * Types.newParameterizedType describes List<ApiProduct> at runtime, so Moshi returns an
     * adapter that reads a JSON array element by element through the ApiProduct adapter.
     */
    private val productsAdapter: JsonAdapter<List<ApiProduct>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ApiProduct::class.java), emptySet(),
                "products")
    private val clientAdapter: JsonAdapter<ApiClientInfoResponse> =
            moshi.adapter(ApiClientInfoResponse::class.java, emptySet(), "client")
    private val renewableTicketingVouchersAdapter: JsonAdapter<List<ApiTicketingVoucherResponse>>
    = moshi.adapter(Types.newParameterizedType(List::class.java, ApiTicketingVoucherResponse::class.java),
            emptySet(), "renewableTicketingVouchers")
    private val productSupportUrisAdapter:
            JsonAdapter<List<ApiBootstrapResponse.ProductSupportUri>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            ApiBootstrapResponse.ProductSupportUri::class.java), emptySet(),
                    "productSupportUris")

    /**
     * The capacity 42 is the exact length of the result: 21 prefix characters plus 20 for
     * ApiBootstrapResponse plus 1 for the parenthesis.
     */
    override fun toString(): String = StringBuilder(42)
            .append("GeneratedJsonAdapter(").append("ApiBootstrapResponse").append(')')
            .toString()

    override fun fromJson(reader: JsonReader): ApiBootstrapResponse {
        reader.beginObject()

        var provider_: ApiProvider? = null
        var products_: List<ApiProduct>? = null
        var client_: ApiClientInfoResponse? = null
        var renewableTicketingVouchers_: List<ApiTicketingVoucherResponse>? = null
        var productSupportUris_: List<ApiBootstrapResponse.ProductSupportUri>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> provider_ = providerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("provider",
                        "provider", reader)
                1 -> products_ = productsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("products",
                        "products", reader)
                2 -> client_ = clientAdapter.fromJson(reader) ?: throw Util.unexpectedNull("client",
                        "client", reader)
                // A JSON null throws here, while an empty array is accepted and yields an empty
                // list, so the two cases stay distinct.
                3 -> renewableTicketingVouchers_ = renewableTicketingVouchersAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("renewableTicketingVouchers",
                                "renewable_ticketing_vouchers", reader)
                4 -> productSupportUris_ = productSupportUrisAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("productSupportUris", "product_support_uris", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including nested objects or arrays, so
                    // the next hasNext call starts at the following name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Presence is checked only after endObject, in constructor argument order; an empty object
        // fails on provider before any other key is reported.
        @Suppress("UNCHECKED_CAST")
        return ApiBootstrapResponse(
                provider = provider_ ?: throw Util.missingProperty("provider",
                        "provider", reader),
                products = products_ ?: throw Util.missingProperty("products",
                        "products", reader),
                client = client_ ?: throw Util.missingProperty("client",
                        "client", reader),
                renewableTicketingVouchers = renewableTicketingVouchers_ ?: throw
                        Util.missingProperty("renewableTicketingVouchers", "renewable_ticketing_vouchers",
                        reader),
                productSupportUris = productSupportUris_ ?: throw Util.missingProperty
                        ("productSupportUris", "product_support_uris", reader)
        )
    }

    override fun toJson(writer: JsonWriter,
        value_: ApiBootstrapResponse?) {
        // Callers that may hold null must wrap this adapter with nullSafe, which writes JSON null
        // instead of reaching this check.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("provider")
        providerAdapter.toJson(writer, value_.provider)
        writer.name("products")
        productsAdapter.toJson(writer, value_.products)
        writer.name("client")
        clientAdapter.toJson(writer, value_.client)
        writer.name("renewable_ticketing_vouchers")
        renewableTicketingVouchersAdapter.toJson(writer, value_.renewableTicketingVouchers)
        writer.name("product_support_uris")
        productSupportUrisAdapter.toJson(writer, value_.productSupportUris)
        writer.endObject()
    }
}
