/*
 * Converts the renewal block of a ticketing voucher response between JSON and
 * ApiTicketingVoucherResponse.RenewalInformation. fromJson reads the object key by key and matches
 * each name against options by index. It builds the value only after the closing brace, so key
 * order in the JSON does not matter. toJson writes the three keys in a fixed order, using adapters
 * taken from Moshi in the constructor.
 */
package com.dormeria.lib.api.v1.models

import java.time.Instant

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

internal class ApiTicketingVoucherResponse_RenewalInformationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiTicketingVoucherResponse.RenewalInformation>() {
    /**
     * The index order here fixes the when branches in fromJson: 0 is renewable, 1 is valid_from
     * and 2 is valid_until.
     */
    private val options = JsonReader.Options.of("renewable", "valid_from", "valid_until")
    private val renewableAdapter = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "renewable")
    /**
     * One Instant adapter serves both valid_from and valid_until, and a JSON null for either is
     * kept as null.
     */
    private val instantAdapter = moshi.adapter<Instant?>(Instant::class.java, emptySet(), "validFrom")

    override fun toString(): String = "GeneratedJsonAdapter(ApiTicketingVoucherResponse.RenewalInformation)"

    override fun fromJson(reader: JsonReader): ApiTicketingVoucherResponse.RenewalInformation {
        var renewable: Boolean? = null
        var validFrom: Instant? = null
        var validUntil: Instant? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for renewable fails here at once, while an absent key fails
                // only after the loop, through missingProperty.
                0 -> renewable = renewableAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("renewable", "renewable", reader)
                1 -> validFrom = instantAdapter.fromJson(reader)
                2 -> validUntil = instantAdapter.fromJson(reader)
                -1 -> {
                    // An unknown key is skipped together with its whole value, so extra fields
                    // from the server do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ApiTicketingVoucherResponse.RenewalInformation(
            renewable = renewable ?: throw Util.missingProperty("renewable", "renewable", reader),
            validFrom = validFrom,
            validUntil = validUntil,
        )
    }

    override fun toJson(writer: JsonWriter, value: ApiTicketingVoucherResponse.RenewalInformation?) {
        writeRenewalInformation(writer, value)
    }

    fun writeRenewalInformation(writer: JsonWriter, renewalInformation: ApiTicketingVoucherResponse.RenewalInformation?) {
        if (renewalInformation == null) {
            // This adapter writes only real objects, so a caller with a nullable value must wrap
            // it with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        with(writer) {
            name("renewable")
            renewableAdapter.toJson(writer, renewalInformation.renewable)
            name("valid_from")
            instantAdapter.toJson(writer, renewalInformation.validFrom)
            name("valid_until")
            instantAdapter.toJson(writer, renewalInformation.validUntil)
        }
        writer.endObject()
    }
}
