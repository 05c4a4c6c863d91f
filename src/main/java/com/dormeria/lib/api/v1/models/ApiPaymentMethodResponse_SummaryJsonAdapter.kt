/*
 * Reads and writes the nested summary object of a payment method response as JSON through Moshi,
 * using the keys kind, title, expiration and mandate_url. A child adapter for each value type is
 * obtained once from the Moshi instance and reused. fromJson accepts fields in any order and skips
 * unknown keys. It checks that kind and title were present only once the whole object has been
 * read. writeSummary writes all four keys in a fixed order, including null values.
 */
package com.dormeria.lib.api.v1.models

import com.dormeria.lib.api.v1.models.ApiPaymentMethodResponse.Summary
import com.dormeria.lib.api.v1.models.ApiPaymentMethodResponse.Summary.Kind
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ApiPaymentMethodResponse_SummaryJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Summary>() {

  private val options: JsonReader.Options =
      JsonReader.Options.of(
          "kind",
          "title",
          "expiration",
          "mandate_url"
      )

  private val kindAdapter: JsonAdapter<Kind> = moshi.adapter(Kind::class.java, emptySet(), "kind")

  private val titleAdapter: JsonAdapter<kotlin.String> =
      moshi.adapter(kotlin.String::class.java, emptySet(), "title")

  /**
   * Both nullable string fields, expiration and mandate_url, share this adapter, so a JSON null
   * gives null rather than an error.
   */
  private val stringAdapter: JsonAdapter<kotlin.String?> =
      moshi.adapter(kotlin.String::class.java, emptySet(), "expiration")

  override fun toJson(writer1: JsonWriter, summary: Summary?) {
    ApiPaymentMethodResponse_SummaryJsonAdapter@ this .writeSummary(writer1, summary)
  }

  override fun fromJson(reader: JsonReader): Summary {
    var kind: Kind? = null
    var title: kotlin.String? = null
    var expiration: kotlin.String? = null
    var mandateUrl: kotlin.String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // kind and title reject an explicit null at once, unlike the two optional strings below.
          kind = kindAdapter.fromJson(reader) ?: throw unexpectedNull("kind", "kind", reader)
        }
        1 -> {
          title = titleAdapter.fromJson(reader) ?: throw unexpectedNull("title", "title", reader)
        }
        2 -> expiration = stringAdapter.fromJson(reader)
        3 -> mandateUrl = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing kind or title raises missingProperty here, after the whole object has been
    // consumed.
    return Summary(
        kind = kind ?: throw missingProperty("kind", "kind", reader),
        title = title ?: throw missingProperty("title", "title", reader),
        expiration = expiration,
        mandateUrl = mandateUrl
    )
  }

  fun writeSummary(writer1: JsonWriter, summary: Summary?) {
    // Null input is refused; callers who need to write null must use the nullSafe wrapper named in
    // the message.
    if (summary == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer1.beginObject()
    writer1.name("kind")
    kindAdapter.toJson(writer1, summary.kind)
    writer1.name("title")
    titleAdapter.toJson(writer1, summary.title)
    writer1.name("expiration")
    stringAdapter.toJson(writer1, summary.expiration)
    writer1.name("mandate_url")
    stringAdapter.toJson(writer1, summary.mandateUrl)
    writer1.endObject()
  }

  /**
   * The capacity of 54 is 21 characters of prefix, 32 for the name and 1 for the closing
   * parenthesis.
   */
  override fun toString(): kotlin.String = buildString(54) {
      append("GeneratedJsonAdapter(").append("ApiPaymentMethodResponse.Summary").append(')')
  }
}
