/*
 * Converts ApiErrorBody.ApiError to and from JSON, where message and code are both required
 * non-null strings. fromJson throws unexpectedNull when a key holds null, skips unknown keys and,
 * after the loop, throws missingProperty for any key that never appeared. toJson writes message
 * and then code.
 */
package com.dormeria.lib.api.v1.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ApiErrorBody_ApiErrorJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ApiErrorBody.ApiError>() {
  /**
   * selectName returns 0 for message and 1 for code.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("message", "code")

  /**
   * This single adapter is labelled message but serves the code field too.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "message")

  public override fun fromJson(reader: JsonReader): ApiErrorBody.ApiError {
    var message: String? = null
    var code: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message",
              reader)
        }
        1 -> {
          code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // message is checked first, so when both keys are missing the error names message. Given
    // {"message":"x"}, this fails on code.
    return ApiErrorBody.ApiError(
        message = message ?: throw Util.missingProperty("message", "message", reader),
        code = code ?: throw Util.missingProperty("code", "code", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: ApiErrorBody.ApiError?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    stringAdapter.toJson(writer, value.message)
    writer.name("code")
    stringAdapter.toJson(writer, value.code)
    writer.endObject()
  }

  /**
   * The capacity 43 is 21 characters of prefix, 21 for ApiErrorBody.ApiError and 1 for the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("ApiErrorBody.ApiError").append(')')
    }
}
