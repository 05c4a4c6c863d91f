/*
 * Converts ApiPhoneVerificationResponse.Captcha to and from a JSON object with "id", "image_url"
 * and "question_prompt". Two String adapters are kept: one for the required id, which turns a null
 * into an error, and one typed nullable for the two optional fields.
 */
package com.dormeria.lib.api.v1.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ApiPhoneVerificationResponse_CaptchaJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApiPhoneVerificationResponse.Captcha>() {
  /**
   * Indexes 0 to 2 match the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "image_url", "question_prompt")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * Same String lookup as stringAdapter, but typed nullable so null results pass through.
   */
  private val optionalStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "imageUrl")

  /**
   * 58 is the 21-character prefix, the 36-character type name and the closing parenthesis.
   */
  override fun toString(): String = buildString(58) {
      append("GeneratedJsonAdapter(").append("ApiPhoneVerificationResponse.Captcha").append(')') }

  override fun fromJson(reader: JsonReader): ApiPhoneVerificationResponse.Captcha {
    var id: String? = null
    var imageUrl: String? = null
    var questionPrompt: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null id fails here; a missing id fails after the loop.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        // image_url and question_prompt may both be absent or null; neither is required.
        1 -> imageUrl = optionalStringAdapter.fromJson(reader)
        2 -> questionPrompt = optionalStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ApiPhoneVerificationResponse.Captcha(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        imageUrl = imageUrl,
        questionPrompt = questionPrompt
    )
  }

  /**
   * Names are written in the order id, image_url, question_prompt; only a null Captcha is
   * rejected.
   */
  override fun toJson(writer: JsonWriter, value_: ApiPhoneVerificationResponse.Captcha?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("image_url")
    optionalStringAdapter.toJson(writer, value_.imageUrl)
    writer.name("question_prompt")
    optionalStringAdapter.toJson(writer, value_.questionPrompt)
    writer.endObject()
  }
}
