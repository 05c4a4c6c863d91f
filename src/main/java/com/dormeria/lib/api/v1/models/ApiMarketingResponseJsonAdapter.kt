/*
 * Converts ApiMarketingResponse to and from a JSON object whose keys are id, created_at,
 * updated_at, type and user. fromJson reads each known key into a nullable local and skips unknown
 * keys. It builds the object only after the closing brace, so the order of keys in the input does
 * not matter. toJson hands off to writeMarketingResponse, which writes the five keys in a fixed
 * order through the same per-type adapters used for reading.
 */
package com.dormeria.lib.api.v1.models

import java.time.Instant
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ApiMarketingResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ApiMarketingResponse>() {
  /**
   * Each name's position here is the index selectName returns, so the when branches in fromJson
   * depend on this order; created_at, for example, is 1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "created_at", "updated_at",
      "type", "user")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "id")

  /**
   * One adapter serves both created_at and updated_at, and the Moshi instance must be able to
   * supply an adapter for Instant.
   */
  private val instantAdapter: JsonAdapter<Instant> = moshi.adapter<Instant>(Instant::class.java,
      emptySet(), "createdAt")

  private val userAdapter: JsonAdapter<ApiAuthenticatedUserResponse>
      = moshi.adapter<ApiAuthenticatedUserResponse>(ApiAuthenticatedUserResponse::class.java,
      emptySet(), "user")

  public override fun toJson(writer: JsonWriter, `value`: ApiMarketingResponse?) {
    writeMarketingResponse(writer, `value`)
  }

  public override fun fromJson(reader: JsonReader): ApiMarketingResponse {
    var id: String? = null
    var createdAt: Instant? = null
    var updatedAt: Instant? = null
    var type: String? = null
    var user: ApiAuthenticatedUserResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key that appears twice overwrites the earlier value. A JSON null for any key throws at
      // once, before the missing-property checks are reached.
      when (reader.selectName(options)) {
        0 -> {
          // id at 0
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          // createdAt at 1
          createdAt = instantAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt",
              "created_at", reader)
        }
        2 -> {
          // updatedAt at 2
          updatedAt = instantAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updatedAt",
              "updated_at", reader)
        }
        3 -> {
          // type at 3
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        }
        4 -> {
          // user at 4
          user = userAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user", "user", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that was never seen leaves its local null, which throws a missing-property error
    // naming both the Kotlin name and the JSON key.
    return ApiMarketingResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        createdAt = createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
        updatedAt = updatedAt ?: throw Util.missingProperty("updatedAt", "updated_at", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        user = user ?: throw Util.missingProperty("user", "user", reader)
    )
  }

  public fun writeMarketingResponse(writer: JsonWriter, response: ApiMarketingResponse?) {
    if (response == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, response.id)
    writer.name("created_at")
    instantAdapter.toJson(writer, response.createdAt)
    writer.name("updated_at")
    instantAdapter.toJson(writer, response.updatedAt)
    writer.name("type")
    stringAdapter.toJson(writer, response.type)
    writer.name("user")
    userAdapter.toJson(writer, response.user)
    writer.endObject()
  }

  /**
   * The capacity 42 is the exact result length: 21 characters of prefix, 20 for the class name and
   * 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("ApiMarketingResponse").append(')') }
}
