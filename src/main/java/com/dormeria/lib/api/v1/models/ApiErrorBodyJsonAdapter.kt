/*
 * Converts ApiErrorBody to and from JSON. Because apiErrors has a default value, fromJson records
 * in a bit mask whether the key was seen. If it was, the primary constructor is called directly.
 * Otherwise the Kotlin default-argument constructor is found by reflection, cached and passed the
 * mask, so the default empty list is filled in.
 */
package com.dormeria.lib.api.v1.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ApiErrorBodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ApiErrorBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("api_errors")

  /**
   * Converts List<ApiError> and delegates each element to whatever adapter Moshi resolves for
   * ApiError.
   */
  private val apiErrorsAdapter: JsonAdapter<List<ApiErrorBody.ApiError>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ApiErrorBody.ApiError::class.java),
      emptySet(), "apiErrors")

  /**
   * The field is volatile so that a constructor found on one thread is visible to others.
   * Concurrent first calls may each look it up and store it.
   */
  @Volatile
  private var cachedConstructor: Constructor<ApiErrorBody>? = null

  public override fun fromJson(reader: JsonReader): ApiErrorBody {
    var apiErrors: List<ApiErrorBody.ApiError>? = null
    // All bits start set, and a set bit 0 means apiErrors still needs its default. Reading the key
    // clears bit 0, which gives 0xFFFFFFFE, that is -2.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          apiErrors = apiErrorsAdapter.fromJson(reader)
          if (apiErrors == null) {
            // An explicit JSON null is rejected rather than replaced by the default.
            throw Util.unexpectedNull("apiErrors", "api_errors", reader)
          }
          mask0 = mask0 and 0x00000001.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The mask equals -2 only when api_errors was read, so the cast below cannot meet null.
    return if (mask0 == 0x00000001.inv()) {
      @Suppress("UNCHECKED_CAST")
      ApiErrorBody(
          apiErrors = apiErrors as List<ApiErrorBody.ApiError>
      )
    } else {
      // The lookup signature has the property, an int mask and the marker, which is the shape of
      // Kotlin's constructor for default arguments.
      val localConstructor: Constructor<ApiErrorBody> = this.cachedConstructor ?:
          ApiErrorBody::class.java.getDeclaredConstructor(List::class.java, Integer.TYPE,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.cachedConstructor = it
          }
      // For {} this passes apiErrors as null with mask -1. Bit 0 is set, so the constructor uses
      // emptyList().
      localConstructor.newInstance(
          apiErrors,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value: ApiErrorBody?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("api_errors")
    apiErrorsAdapter.toJson(writer, value.apiErrors)
    writer.endObject()
  }

  /**
   * The capacity 34 is 21 characters of prefix, 12 for ApiErrorBody and 1 for the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("ApiErrorBody").append(')')
    }
}
