/*
 * Reads and writes ApiSelvaTecUrlResponse as a JSON object with one optional url key. Unlike the
 * other adapters here, a missing url or a null result leaves the property null instead of
 * throwing. Unknown keys are skipped.
 */
package com.dormeria.lib.api.v1.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class ApiSelvaTecUrlResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<ApiSelvaTecUrlResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("url")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "url")

  public override fun toJson(writer: JsonWriter, `value`: ApiSelvaTecUrlResponse?) {
    writeUrlResponse(writer, `value`)
  }

  public override fun fromJson(reader: JsonReader): ApiSelvaTecUrlResponse {
    var url: String? = null
    reader.beginObject()
    loop@ while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // url at 0
          url = stringAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        else -> continue@loop
      }
    }
    reader.endObject()
    return ApiSelvaTecUrlResponse(
        url = url
    )
  }

  /**
   * Only a null response throws; a null url is still passed to the string adapter under the url
   * key.
   */
  public fun writeUrlResponse(writer: JsonWriter, response: ApiSelvaTecUrlResponse?) {
    if (response == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    stringAdapter.toJson(writer, response.url)
    writer.endObject()
  }

  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("ApiSelvaTecUrlResponse").append(')') }
}
