/*
 * Immutable record of a marketing item, carrying its id, type, creation and update instants, and
 * its owning user.
 */
package com.dormeria.lib.api.v1.models

import java.time.Instant
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ApiMarketingResponse(
  val id: String,
  @Json(name = "created_at") val createdAt: Instant,
  @Json(name = "updated_at") val updatedAt: Instant,
  val type: String,
  val user: ApiAuthenticatedUserResponse
)
