/*
 * Response holding a single url string, which may be absent or null.
 */
package com.dormeria.lib.api.v1.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ApiSelvaTecUrlResponse(
  val url: String?
)
