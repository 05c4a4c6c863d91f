/*
 * Converts ApiEmail objects to and from JSON with Moshi, mapping the key email_address to
 * emailAddress and carrying three optional booleans. fromJson reads the object's keys in one pass,
 * matching each against the options table by index and skipping unknown keys. It fails if
 * email_address is null or absent. toJson always writes all four keys in a fixed order.
 */
package com.dormeria.lib.api.v1.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ApiEmailJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ApiEmail>() {
  /**
   * The order of these names sets the indices that selectName returns: 0 email_address, 1
   * newsletter, 2 receipt, 3 confirmed. Reordering them means updating the when branches in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("email_address", "newsletter",
      "receipt", "confirmed")

  private val emailAddressAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "emailAddress")

  /**
   * One adapter serves all three Boolean fields, and the boxed type lets a JSON null come back as
   * null.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "newsletter")

  public override fun fromJson(reader: JsonReader): ApiEmail {
    reader.beginObject()
    var emailAddress: String? = null
    var newsletter: Boolean? = null
    var receipt: Boolean? = null
    var confirmed: Boolean? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null here fails at once, while an absent key is caught only after the loop.
          emailAddress = emailAddressAdapter.fromJson(reader) ?: throw Util.unexpectedNull("emailAddress",
              "email_address", reader)
        }
        1 -> newsletter = booleanAdapter.fromJson(reader)
        2 -> receipt = booleanAdapter.fromJson(reader)
        3 -> confirmed = booleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both skips are needed, because skipping only the name would leave its value to be read
          // as if it were the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object such as {"newsletter":true} reaches this point with emailAddress still null and
    // fails with missingProperty.
    return ApiEmail(
        emailAddress = emailAddress ?: throw Util.missingProperty("emailAddress", "email_address",
            reader),
        newsletter = newsletter,
        receipt = receipt,
        confirmed = confirmed
    )
  }

  public override fun toJson(writer: JsonWriter, value: ApiEmail?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("email_address")
    emailAddressAdapter.toJson(writer, value.emailAddress)
    writer.name("newsletter")
    booleanAdapter.toJson(writer, value.newsletter)
    writer.name("receipt")
    booleanAdapter.toJson(writer, value.receipt)
    writer.name("confirmed")
    booleanAdapter.toJson(writer, value.confirmed)
    writer.endObject()
  }

  /**
   * The capacity 30 matches the result's length: 21 characters of prefix, 8 for ApiEmail and 1 for
   * the closing parenthesis.
   */
  public override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("ApiEmail").append(')')
    }
}
