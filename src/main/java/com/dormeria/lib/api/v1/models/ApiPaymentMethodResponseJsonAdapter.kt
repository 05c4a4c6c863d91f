/*
 * Converts ApiPaymentMethodResponse to and from a JSON object with the keys payment_method_type,
 * id and summary, using Moshi. Each field is handed to a child adapter, and each child adapter is
 * fetched from the Moshi instance once, when this adapter is built. fromJson gathers values into
 * local nullables while it scans keys, so key order in the input does not matter. It builds the
 * response only after the object is closed. toJson goes through writeResponse, which writes all
 * three keys in a fixed order.
 */
package com.dormeria.lib.api.v1.models

import com.dormeria.lib.api.v1.models.ApiPaymentMethodResponse.Summary
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.dormeria.lib.api.v1.models.ApiPaymentMethodType as DriverData

class ApiPaymentMethodResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiPaymentMethodResponse>() {

  /**
   * selectName returns the index of a key in this list, so the numbered branches in fromJson must
   * follow the same order.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of(
          "payment_method_type",
          "id",
          "summary"
      )

  private val paymentMethodTypeAdapter: JsonAdapter<DriverData> =
      moshi.adapter(DriverData::class.java, emptySet(), "paymentMethodType")

  private val idAdapter: JsonAdapter<kotlin.String?> = moshi.adapter(kotlin.String::class.java,
      emptySet(), "id")

  private val summaryAdapter: JsonAdapter<Summary?> =
      moshi.adapter(Summary::class.java, emptySet(), "summary")

  override fun toJson(writer1: JsonWriter, response: ApiPaymentMethodResponse?) {
    ApiPaymentMethodResponseJsonAdapter@ this .writeResponse(writer1, response)
  }

  override fun fromJson(reader: JsonReader): ApiPaymentMethodResponse {
    var paymentMethodType: DriverData? = null
    var id: kotlin.String? = null
    var summary: Summary? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null fails here at once, while an absent key is caught only after the
          // loop.
          paymentMethodType = paymentMethodTypeAdapter.fromJson(reader) ?: throw
              unexpectedNull("paymentMethodType", "payment_method_type", reader)
        }
        1 -> id = idAdapter.fromJson(reader)
        2 -> summary = summaryAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only payment_method_type is required; id and summary stay null when they are absent or null,
    // and a repeated key keeps its last value.
    return ApiPaymentMethodResponse(
        paymentMethodType = paymentMethodType ?: throw missingProperty("paymentMethodType",
            "payment_method_type", reader),
        id = id,
        summary = summary
    )
  }

  fun writeResponse(writer1: JsonWriter, response: ApiPaymentMethodResponse?) {
    if (response == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer1.beginObject()
    writer1.name("payment_method_type")
    paymentMethodTypeAdapter.toJson(writer1, response.paymentMethodType)
    writer1.name("id")
    idAdapter.toJson(writer1, response.id)
    writer1.name("summary")
    summaryAdapter.toJson(writer1, response.summary)
    writer1.endObject()
  }

  /**
   * The capacity of 46 is the exact length: 21 for the prefix, 24 for the name and 1 for the
   * closing parenthesis.
   */
  override fun toString(): kotlin.String = buildString(46) {
      append("GeneratedJsonAdapter(").append("ApiPaymentMethodResponse").append(')')
  }
}
