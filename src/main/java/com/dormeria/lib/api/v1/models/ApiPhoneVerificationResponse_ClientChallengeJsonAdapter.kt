/*
 * Converts ApiPhoneVerificationResponse.ClientChallenge to and from a JSON object with required
 * string keys "id" and "challenge". A single String adapter serves both, and fromJson rejects null
 * or missing values for either.
 */
package com.dormeria.lib.api.v1.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ApiPhoneVerificationResponse_ClientChallengeJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApiPhoneVerificationResponse.ClientChallenge>() {
  /**
   * Index 0 is id and 1 is challenge, matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "challenge")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * 66 is the 21-character prefix, the 44-character type name and the closing parenthesis.
   */
  override fun toString(): String = buildString(66) {
      append("GeneratedJsonAdapter(").append("ApiPhoneVerificationResponse.ClientChallenge").append(')') }

  override fun fromJson(reader: JsonReader): ApiPhoneVerificationResponse.ClientChallenge {
    var id: String? = null
    var challenge: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Null values fail at once via unexpectedNull; duplicate keys keep the last value.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> challenge = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("challenge", "challenge", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // id is checked before challenge, so an empty object reports id as missing.
    return ApiPhoneVerificationResponse.ClientChallenge(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        challenge = challenge ?: throw Util.missingProperty("challenge", "challenge", reader)
    )
  }

  /**
   * Writes id then challenge; a null ClientChallenge is rejected unless the adapter is wrapped
   * with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: ApiPhoneVerificationResponse.ClientChallenge?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("challenge")
    stringAdapter.toJson(writer, value_.challenge)
    writer.endObject()
  }
}
