/*
 * Maps ApiOfferedCreditPackage to a JSON object that holds two nested money objects under the keys
 * cost and value. Both keys go through the single ApiMoney adapter, so each nested object is read
 * and written under its amount and currency rules. fromJson accepts the keys in either order,
 * ignores other keys, and throws when either key is null or missing.
 */
package com.dormeria.lib.api.v1.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ApiOfferedCreditPackageJsonAdapter(moshi: Moshi) :
    JsonAdapter<ApiOfferedCreditPackage>() {
  private val options: JsonReader.Options = JsonReader.Options.of("cost", "value")

  /**
   * This adapter is requested once and reused for both fields.
   */
  private val moneyAdapter: JsonAdapter<ApiMoney> = moshi.adapter<ApiMoney>(ApiMoney::class.java,
      emptySet(), "cost")

  public override fun toJson(writer: JsonWriter, `value`: ApiOfferedCreditPackage?) {
    writeOfferedCreditPackage(writer, `value`)
  }

  public override fun fromJson(reader: JsonReader): ApiOfferedCreditPackage {
    var cost: ApiMoney? = null
    var value__: ApiMoney? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // cost at 0
          cost = moneyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cost", "cost", reader)
        }
        1 -> {
          // value at 1
          value__ = moneyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ApiOfferedCreditPackage(
        cost = cost ?: throw Util.missingProperty("cost", "cost", reader),
        value = value__ ?: throw Util.missingProperty("value__", "value", reader)
    )
  }

  public fun writeOfferedCreditPackage(writer: JsonWriter, creditPackage: ApiOfferedCreditPackage?) {
    if (creditPackage == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cost")
    moneyAdapter.toJson(writer, creditPackage.cost)
    writer.name("value")
    moneyAdapter.toJson(writer, creditPackage.value)
    writer.endObject()
  }

  /**
   * The capacity 45 covers the 21-character prefix, the 23-character class name and the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("ApiOfferedCreditPackage").append(')') }
}
