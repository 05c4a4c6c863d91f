/*
 * Converts ApiSelvaTecAccountRequest to and from its JSON object. fromJson reads the four keys in
 * any order into locals, skips unknown keys, and builds the request only once the object is
 * closed. email, person and address_residence must be present and non-null, while
 * payment_method_type may be absent or null. Person, Address and the payment type are read and
 * written by delegate adapters taken from Moshi at construction, so this class only names the keys
 * and keeps their order.
 */
package com.dormeria.lib.api.v1.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.dormeria.lib.api.v1.models.ApiSelvaTecPaymentMethodType as AccountRequestParams

internal class ApiSelvaTecAccountRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<ApiSelvaTecAccountRequest>() {
    /**
     * Indices 0 to 3 in this list are the branch numbers in fromJson. Reordering the list without
     * changing the branches would put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "email",
        "person",
        "address_residence",
        "payment_method_type",
    )
    private val emailAddressAdapter = moshi.adapter<String>(String::class.java, emptySet(), "emailAddress")
    private val personAdapter =
        moshi.adapter<ApiSelvaTecAccountRequest.Person>(ApiSelvaTecAccountRequest.Person::class.java, emptySet(), "person")
    private val addressAdapter =
        moshi.adapter<ApiSelvaTecAccountRequest.Address>(ApiSelvaTecAccountRequest.Address::class.java, emptySet(), "address")
    private val paymentMethodTypeAdapter =
        moshi.adapter<AccountRequestParams?>(AccountRequestParams::class.java, emptySet(), "paymentMethodType")

    override fun fromJson(reader: JsonReader): ApiSelvaTecAccountRequest {
        var emailAddress: String? = null
        var person: ApiSelvaTecAccountRequest.Person? = null
        var address: ApiSelvaTecAccountRequest.Address? = null
        var paymentMethodType: AccountRequestParams? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null fails here with unexpectedNull, while a missing key fails after
                // the loop with missingProperty, so the two errors tell null apart from absent.
                0 -> emailAddress =
                    emailAddressAdapter.fromJson(reader) ?: throw Util.unexpectedNull("emailAddress", "email", reader)
                1 -> person = personAdapter.fromJson(reader) ?: throw Util.unexpectedNull("person", "person", reader)
                2 -> address = addressAdapter.fromJson(reader) ?: throw Util.unexpectedNull("address", "address_residence", reader)
                // No null check is made here, matching the nullable property; whatever the
                // delegate returns is kept.
                3 -> paymentMethodType = paymentMethodTypeAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The error for address names the JSON key address_residence next to the Kotlin name, so a
        // failure can be traced to the payload.
        return ApiSelvaTecAccountRequest(
            emailAddress = emailAddress ?: throw Util.missingProperty("emailAddress", "email", reader),
            person = person ?: throw Util.missingProperty("person", "person", reader),
            address = address ?: throw Util.missingProperty("address", "address_residence", reader),
            paymentMethodType = paymentMethodType,
        )
    }

    /**
     * A null request is rejected outright. All four keys are written in options order, and
     * paymentMethodType goes to its delegate even when it is null.
     */
    override fun toJson(writer: JsonWriter, value: ApiSelvaTecAccountRequest?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("email")
        emailAddressAdapter.toJson(writer, value.emailAddress)
        writer.name("person")
        personAdapter.toJson(writer, value.person)
        writer.name("address_residence")
        addressAdapter.toJson(writer, value.address)
        writer.name("payment_method_type")
        paymentMethodTypeAdapter.toJson(writer, value.paymentMethodType)
        writer.endObject()
    }

    /**
     * 21 for the prefix, 23 for "ApiSelvaTecAccountRequest" and 1 for ')' make 45.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("ApiSelvaTecAccountRequest").append(')')
    }
}
