/*
 * Converts SelvaTecSupportDetails to and from a JSON object with the three string keys "email",
 * "subject" and "body". toJson writes all three in that fixed order. fromJson gathers values into
 * local nullable variables as names arrive in any order, skips unknown names, and builds the
 * object only after endObject. It fails if any key was null or absent. One shared string adapter
 * serves every field.
 */
package com.dormeria.lib.api.v1.models

import com.dormeria.lib.api.v1.models.ApiAuthenticatedUserResponse.SelvaTecSupportDetails
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class ApiAuthenticatedUserResponse_SelvaTecSupportDetailsJsonAdapter(moshi: Moshi) : JsonAdapter<SelvaTecSupportDetails>() {
    public override fun toJson(writer: JsonWriter, value_: SelvaTecSupportDetails?) {
        // Null is rejected rather than written as JSON null, so a nullable value needs this
        // adapter wrapped with nullSafe().
        if(value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, value_.email)
        writer.name("subject")
        stringAdapter.toJson(writer, value_.subject)
        writer.name("body")
        stringAdapter.toJson(writer, value_.body)
        writer.endObject()
    }

    private val options: Options = Options.of(
        "email",
        "subject",
        "body")

    /**
     * The "email" argument is only a label passed to the lookup; the same adapter is reused for
     * subject and body.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "email")

    @Suppress("DEPRECATION")
    public override fun fromJson(reader: JsonReader): SelvaTecSupportDetails {
        var email: String? = null
        var subject: String? = null
        var body: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the position in options: 0 for email, 1 for subject, 2 for body,
            // and -1 for any other name.
            when (reader.selectName(options)) {
            // An explicit JSON null fails at once with unexpectedNull, which is a different error
            // from a key that never appears.
            0 -> email = stringAdapter.fromJson(reader) ?: throw unexpectedNull("email", "email", reader)
            1 -> subject = stringAdapter.fromJson(reader) ?: throw unexpectedNull("subject", "subject",
                 reader)
            2 -> body = stringAdapter.fromJson(reader) ?: throw unexpectedNull("body", "body", reader)
            -1 -> {
              // Both the name and its value are consumed so the loop can move on to the next key.
              reader.skipName()
              reader.skipValue()
            }
          }
        }
        reader.endObject()

        // Missing keys are only detected here, after the whole object is read; for example,
        // {"email":"a","subject":"b"} fails on "body".
        return SelvaTecSupportDetails(
            email = email ?: throw missingProperty("email", "email", reader),
            subject = subject ?: throw missingProperty("subject", "subject", reader), body = body ?: throw
            missingProperty("body", "body", reader)
        )
    }

    /**
     * The builder capacity only sizes its first buffer; the result is
     * "GeneratedJsonAdapter(ApiAuthenticatedUserResponse.SelvaTecSupportDetails)".
     */
    public override fun toString(): String = buildString(71) {
        append("GeneratedJsonAdapter")
        append('(')
        append("ApiAuthenticatedUserResponse.SelvaTecSupportDetails")
        append(')')
    }
}
