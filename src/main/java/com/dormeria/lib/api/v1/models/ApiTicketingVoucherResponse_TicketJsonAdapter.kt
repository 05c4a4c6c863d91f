/*
 * Converts the ticket entry of a ticketing voucher response between JSON and
 * ApiTicketingVoucherResponse.Ticket. While scanning the object, fromJson stores each field in a
 * nullable local. Required fields are checked only once the object is closed. id and
 * validity_information must be present and non-null, while webview_url, valid_from and valid_until
 * may be absent or null. toJson writes the five keys in the same order as options.
 */
package com.dormeria.lib.api.v1.models

import java.time.Instant

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

internal class ApiTicketingVoucherResponse_TicketJsonAdapter(moshi: Moshi) : JsonAdapter<ApiTicketingVoucherResponse.Ticket>() {

    /**
     * Positions in this list are the numbers matched in fromJson, so reordering the names means
     * renumbering the when branches.
     */
    private val options = JsonReader.Options.of(
        "id",
        "webview_url",
        "validity_information",
        "valid_from",
        "valid_until",
    )
    /**
     * This adapter is shared by id and validity_information, so each of those reads checks for
     * null on its own.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "id")
    private val webviewUrlAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "webviewUrl")
    private val instantAdapter = moshi.adapter<Instant?>(Instant::class.java, emptySet(), "validFrom")

    override fun fromJson(reader: JsonReader): ApiTicketingVoucherResponse.Ticket {
        var id: String? = null
        var webviewUrl: String? = null
        var validityInformation: String? = null
        var validFrom: Instant? = null
        var validUntil: Instant? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one, because each
            // branch is a plain assignment.
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> webviewUrl = webviewUrlAdapter.fromJson(reader)
                // The error names both the Kotlin property validityInformation and the JSON key
                // validity_information, so a failure can be traced on either side.
                2 -> validityInformation = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("validityInformation", "validity_information", reader)
                3 -> validFrom = instantAdapter.fromJson(reader)
                4 -> validUntil = instantAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Arguments are evaluated in order, so when both required keys are absent, the error
        // reports id rather than validity_information.
        return ApiTicketingVoucherResponse.Ticket(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            webviewUrl = webviewUrl,
            validityInformation = validityInformation ?: throw Util.missingProperty("validityInformation", "validity_information", reader),
            validFrom = validFrom,
            validUntil = validUntil,
        )
    }

    override fun toJson(writer: JsonWriter, ticket: ApiTicketingVoucherResponse.Ticket?) {
        writeTicket(writer, ticket)
    }

    fun writeTicket(writer: JsonWriter, ticket: ApiTicketingVoucherResponse.Ticket?) {
        if (ticket == null) {
            // Writing a null ticket throws; nullable values need the nullSafe() wrapper.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        with(writer) {
            name("id")
            stringAdapter.toJson(this, ticket.id)
            name("webview_url")
            webviewUrlAdapter.toJson(this, ticket.webviewUrl)
            name("validity_information")
            stringAdapter.toJson(this, ticket.validityInformation)
            name("valid_from")
            instantAdapter.toJson(this, ticket.validFrom)
            name("valid_until")
            instantAdapter.toJson(this, ticket.validUntil)
        }
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(" + "ApiTicketingVoucherResponse.Ticket" + ")"
}
