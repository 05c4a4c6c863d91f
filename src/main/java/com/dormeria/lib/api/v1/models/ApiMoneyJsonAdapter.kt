/*
 * Reads and writes ApiMoney as a JSON object with an integer amount and a string currency.
 * fromJson collects both keys in any order, skips unrecognised keys, and fails if either key is
 * null or absent. writeMoney, reached through toJson, writes amount and then currency. The value
 * getter on ApiMoney is neither read nor written here.
 */
package com.dormeria.lib.api.v1.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ApiMoneyJsonAdapter(moshi: Moshi) : JsonAdapter<ApiMoney>() {
  private val options: JsonReader.Options = JsonReader.Options.of("amount", "currency")

  /**
   * Requests the adapter for the primitive int type, which matches the non-null Int amount.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType!!,
      emptySet(), "amount")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "currency")

  public override fun toJson(writer: JsonWriter, `value`: ApiMoney?) {
    writeMoney(writer, `value`)
  }

  public override fun fromJson(reader: JsonReader): ApiMoney {
    var amount: Int? = null
    var currency: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // amount at 0
          amount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "amount", reader)
        }
        1 -> {
          // currency at 1
          currency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency", "currency",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ApiMoney(
        amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
        currency = currency ?: throw Util.missingProperty("currency", "currency", reader)
    )
  }

  /**
   * A null money throws, so callers holding a nullable ApiMoney must wrap this adapter with
   * nullSafe().
   */
  public fun writeMoney(writer: JsonWriter, money: ApiMoney?) {
    if (money == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("amount")
    intAdapter.toJson(writer, money.amount)
    writer.name("currency")
    stringAdapter.toJson(writer, money.currency)
    writer.endObject()
  }

  /**
   * The capacity 30 is the exact result length: 21 characters of prefix, 8 for ApiMoney and 1 for
   * the parenthesis.
   */
  public override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("ApiMoney").append(')') }
}
