/*
 * Maps ApiPaypalClientTokenResponse to and from a one-key JSON object, client_token, using a
 * String adapter taken from Moshi when this adapter is built. fromJson scans the object and
 * ignores unknown keys. It requires the token to be both present and non-null. toJson hands off to
 * writeResponse, which refuses a null response.
 */
package com.dormeria.lib.api.v1.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ApiPaypalClientTokenResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiPaypalClientTokenResponse>() {

  /**
   * Index 0 from selectName means client_token; any other key gives -1 and is skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("client_token")

  private val clientTokenAdapter: JsonAdapter<kotlin.String> =
      moshi.adapter(kotlin.String::class.java, emptySet(), "clientToken")

  override fun toJson(writer1: JsonWriter, response: ApiPaypalClientTokenResponse?) {
    ApiPaypalClientTokenResponseJsonAdapter@ this .writeResponse(writer1, response)
  }

  override fun fromJson(reader: JsonReader): ApiPaypalClientTokenResponse {
    var clientToken: kotlin.String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A null token and an absent token both fail, but with different errors: unexpectedNull
          // here, and missingProperty after the loop.
          clientToken = clientTokenAdapter.fromJson(reader) ?: throw
              unexpectedNull("clientToken", "client_token", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ApiPaypalClientTokenResponse(
        clientToken = clientToken ?: throw missingProperty("clientToken", "client_token", reader)
    )
  }

  fun writeResponse(writer1: JsonWriter, response: ApiPaypalClientTokenResponse?) {
    if (response == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer1.beginObject()
    writer1.name("client_token")
    clientTokenAdapter.toJson(writer1, response.clientToken)
    writer1.endObject()
  }

  /**
   * The capacity of 50 is the exact length: 21 for the prefix, 28 for the name and 1 for the
   * parenthesis.
   */
  override fun toString(): kotlin.String = buildString(50) {
      append("GeneratedJsonAdapter(").append("ApiPaypalClientTokenResponse").append(')')
  }
}
