/*
 * Converts ApiPhoneVerificationResponse to and from JSON, delegating the nested "captcha" and
 * "client_challenge" objects to their own adapters resolved through Moshi. Only the phone number
 * is required; either nested object may be missing or null. Errors thrown inside a nested adapter,
 * such as a missing captcha id, propagate out of this fromJson unchanged.
 */
package com.dormeria.lib.api.v1.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ApiPhoneVerificationResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApiPhoneVerificationResponse>() {
  /**
   * The index of each name drives the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("phone_number", "captcha",
      "client_challenge")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "phoneNumber")

  /**
   * Looked up at construction, so the nested type must be resolvable by Moshi when this adapter is
   * built.
   */
  private val captchaAdapter: JsonAdapter<ApiPhoneVerificationResponse.Captcha?> =
      moshi.adapter(ApiPhoneVerificationResponse.Captcha::class.java, emptySet(), "captcha")

  private val clientChallengeAdapter:
      JsonAdapter<ApiPhoneVerificationResponse.ClientChallenge?> =
      moshi.adapter(ApiPhoneVerificationResponse.ClientChallenge::class.java, emptySet(),
      "clientChallenge")

  /**
   * 50 is the 21-character prefix, the 28-character type name and the closing parenthesis.
   */
  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("ApiPhoneVerificationResponse").append(')') }

  override fun fromJson(reader: JsonReader): ApiPhoneVerificationResponse {
    var phoneNumber: String? = null
    var captcha: ApiPhoneVerificationResponse.Captcha? = null
    var clientChallenge: ApiPhoneVerificationResponse.ClientChallenge? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Explicit null fails with unexpectedNull; an absent key fails below with missingProperty.
        0 -> phoneNumber = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("phoneNumber", "phone_number", reader)
        // A present captcha object is parsed fully by its adapter, which enforces its own required
        // id.
        1 -> captcha = captchaAdapter.fromJson(reader)
        2 -> clientChallenge = clientChallengeAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ApiPhoneVerificationResponse(
        phoneNumber = phoneNumber ?: throw Util.missingProperty("phoneNumber", "phone_number",
            reader),
        captcha = captcha,
        clientChallenge = clientChallenge
    )
  }

  /**
   * Writes phone_number, captcha, client_challenge in that order; null values are not rejected
   * here, only a null response.
   */
  override fun toJson(writer: JsonWriter, value_: ApiPhoneVerificationResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("phone_number")
    stringAdapter.toJson(writer, value_.phoneNumber)
    writer.name("captcha")
    // A null captcha is handed to the nested adapter as null; whether that appears depends on how
    // that adapter and the writer treat nulls.
    captchaAdapter.toJson(writer, value_.captcha)
    writer.name("client_challenge")
    clientChallengeAdapter.toJson(writer, value_.clientChallenge)
    writer.endObject()
  }
}
