/*
 * Holds the list of errors from an error response under the key api_errors, and defaults to an
 * empty list when that key is absent.
 */
package com.dormeria.lib.api.v1.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Shape of a response when an error occurs.
 */
@JsonClass(generateAdapter = true)
public data class ApiErrorBody(
  @Json(name = "api_errors")
  public val apiErrors: List<ApiError> = emptyList(),
) {
  @JsonClass(generateAdapter = true)
  public data class ApiError(
    public val message: String,
    public val code: String,
  )
}
