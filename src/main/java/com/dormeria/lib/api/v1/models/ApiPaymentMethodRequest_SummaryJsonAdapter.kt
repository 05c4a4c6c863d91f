/*
 * Reads and writes ApiPaymentMethodRequest.Summary, a four-field object in which kind and title
 * are required and expiration and mandate_url are optional. toJson writes kind, title, expiration
 * and mandate_url in that order. fromJson accepts the keys in any order, skips unknown ones and
 * builds the Summary once the object closes. Required fields are checked twice: a JSON null fails
 * at its key, and an absent key fails at construction. The two optional strings share one adapter.
 */
package com.dormeria.lib.api.v1.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ApiPaymentMethodRequest_SummaryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiPaymentMethodRequest.Summary>() {
    /**
     * A name's position in this list gives its when branch in fromJson: kind 0, title 1,
     * expiration 2, mandate_url 3.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("kind", "title", "expiration", "mandate_url")

    private val kindAdapter: JsonAdapter<ApiPaymentMethodRequest.Summary.Kind> =
        moshi.adapter(
            ApiPaymentMethodRequest.Summary.Kind::class.java,
            setOf(), "kind"
        )

    private val titleAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, setOf(), "title")

    /**
     * Expiration and mandate_url both use this adapter, although it was requested under the name
     * expiration, and both fields accept null.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, setOf(), "expiration")

    override fun toJson(
        writer: JsonWriter,
        value: ApiPaymentMethodRequest.Summary?
    ) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("kind")
        kindAdapter.toJson(writer, value.kind)
        writer.name("title")
        titleAdapter.toJson(writer, value.title)
        writer.name("expiration")
        stringAdapter.toJson(writer, value.expiration)
        writer.name("mandate_url")
        stringAdapter.toJson(writer, value.mandateUrl)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): ApiPaymentMethodRequest.Summary {
        var kind: ApiPaymentMethodRequest.Summary.Kind? = null
        var title: String? = null
        var expiration: String? = null
        var mandateUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null kind, as in {"kind":null}, throws here, naming kind both as the property
                // and as the JSON key.
                0 -> kind = kindAdapter.fromJson(reader) ?: throw unexpectedNull("kind", "kind",
                        reader)
                1 -> title = titleAdapter.fromJson(reader) ?: throw unexpectedNull("title", "title",
                        reader)
                2 -> expiration = stringAdapter.fromJson(reader)
                3 -> mandateUrl = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object with kind but no title gets through the loop and throws missingProperty for
        // title at this point. Missing optional fields stay null.
        return ApiPaymentMethodRequest.Summary(
            kind = kind ?: throw missingProperty("kind", "kind", reader),
            title = title ?: throw missingProperty("title", "title", reader),
            expiration = expiration,
            mandateUrl = mandateUrl
        )
    }

    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("ApiPaymentMethodRequest.Summary").append(')')
    }
}
