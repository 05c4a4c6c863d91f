/*
 * Converts ApiPhoneVerificationRequest to and from a JSON object with keys "phone_number" and
 * "us_data_transfer_accepted". fromJson requires the phone number and lets the acceptance flag be
 * absent or null; toJson writes both names in that order.
 */
package com.dormeria.lib.api.v1.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ApiPhoneVerificationRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApiPhoneVerificationRequest>() {
  /**
   * Indexes here must match the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("phone_number",
      "us_data_transfer_accepted")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "phoneNumber")

  /**
   * javaObjectType selects boxed Boolean, so a JSON null reads as null instead of failing.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "usDataTransferAccepted")

  /**
   * 49 is the 21-character prefix, the 27-character type name and the closing parenthesis.
   */
  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("ApiPhoneVerificationRequest").append(')') }

  override fun fromJson(reader: JsonReader): ApiPhoneVerificationRequest {
    var phoneNumber: String? = null
    var usDataTransferAccepted: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null phone number fails immediately; an absent one fails after the object
        // closes.
        0 -> phoneNumber = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("phoneNumber", "phone_number", reader)
        1 -> usDataTransferAccepted = booleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys and their full values are skipped, so extra fields sent by the other side
          // do not break parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ApiPhoneVerificationRequest(
        phoneNumber = phoneNumber ?: throw Util.missingProperty("phoneNumber", "phone_number",
            reader),
        usDataTransferAccepted = usDataTransferAccepted
    )
  }

  override fun toJson(writer: JsonWriter, value_: ApiPhoneVerificationRequest?) {
    // A null request is rejected rather than written; callers with nullable values must wrap with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("phone_number")
    stringAdapter.toJson(writer, value_.phoneNumber)
    writer.name("us_data_transfer_accepted")
    booleanAdapter.toJson(writer, value_.usDataTransferAccepted)
    writer.endObject()
  }
}
