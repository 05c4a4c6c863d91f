/*
 * Reads and writes ApiPersonalDiscountTypeResponse as a JSON object, mapping snake_case keys such
 * as "time_validity_mode" onto the Kotlin properties. Field adapters are fetched from Moshi once,
 * at construction, and shared by fromJson and toJson. fromJson holds values in local nullable
 * variables while scanning, so keys may come in any order, and checks required fields only after
 * the closing brace.
 */
package com.dormeria.lib.api.v1.models

import java.time.LocalDate
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ApiPersonalDiscountTypeResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApiPersonalDiscountTypeResponse>() {
  /**
   * Each name's position is the index selectName returns, and the when branches in fromJson match
   * on those indexes, so reordering or adding a name here must be mirrored there.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "description",
      "price", "time_validity_mode", "default_duration", "fixed_start_date", "fixed_end_date")

  /**
   * One String adapter serves id, title and description.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val moneyAdapter: JsonAdapter<ApiMoney> = moshi.adapter(ApiMoney::class.java, emptySet(),
      "price")

  private val timeValidityModeAdapter:
      JsonAdapter<ApiPersonalDiscountTypeResponse.TimeValidityMode?> =
      moshi.adapter(ApiPersonalDiscountTypeResponse.TimeValidityMode::class.java, emptySet(),
      "timeValidityMode")

  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "defaultDuration")

  /**
   * Moshi has no built-in LocalDate adapter, so constructing this class fails unless the given
   * Moshi has one registered; both fixed date fields share it.
   */
  private val localDateAdapter: JsonAdapter<LocalDate?> = moshi.adapter(LocalDate::class.java,
      emptySet(), "fixedStartDate")

  /**
   * Capacity 53 is the 21-character prefix plus the 31-character type name plus the closing
   * parenthesis, so the builder never grows.
   */
  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("ApiPersonalDiscountTypeResponse").append(')') }

  override fun fromJson(reader: JsonReader): ApiPersonalDiscountTypeResponse {
    var id: String? = null
    var title: String? = null
    var description: String? = null
    var price: ApiMoney? = null
    var timeValidityMode: ApiPersonalDiscountTypeResponse.TimeValidityMode? = null
    var defaultDuration: Int? = null
    var fixedStartDate: LocalDate? = null
    var fixedEndDate: LocalDate? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a required field fails here with unexpectedNull, while an
        // absent key fails later with missingProperty; a repeated key keeps its last value.
        0 -> id = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("id", "id", reader)
        1 -> title = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("title", "title", reader)
        2 -> description = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("description", "description", reader)
        3 -> price = moneyAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("price", "price", reader)
        // Optional fields accept null, so an absent key and an explicit null both end as null.
        4 -> timeValidityMode = timeValidityModeAdapter.fromJson(reader)
        5 -> defaultDuration = integerAdapter.fromJson(reader)
        6 -> fixedStartDate = localDateAdapter.fromJson(reader)
        7 -> fixedEndDate = localDateAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, nested objects or arrays included, keeping the
          // reader on the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required fields are checked in argument order, so input lacking both title and price reports
    // title.
    return ApiPersonalDiscountTypeResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        description = description ?: throw Util.missingProperty("description", "description",
            reader),
        price = price ?: throw Util.missingProperty("price", "price", reader),
        timeValidityMode = timeValidityMode,
        defaultDuration = defaultDuration,
        fixedStartDate = fixedStartDate,
        fixedEndDate = fixedEndDate
    )
  }

  override fun toJson(writer: JsonWriter, value_: ApiPersonalDiscountTypeResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("price")
    moneyAdapter.toJson(writer, value_.price)
    // Names of optional fields are always written; whether a null value shows up depends on the
    // writer's serializeNulls setting.
    writer.name("time_validity_mode")
    timeValidityModeAdapter.toJson(writer, value_.timeValidityMode)
    writer.name("default_duration")
    integerAdapter.toJson(writer, value_.defaultDuration)
    writer.name("fixed_start_date")
    localDateAdapter.toJson(writer, value_.fixedStartDate)
    writer.name("fixed_end_date")
    localDateAdapter.toJson(writer, value_.fixedEndDate)
    writer.endObject()
  }
}
