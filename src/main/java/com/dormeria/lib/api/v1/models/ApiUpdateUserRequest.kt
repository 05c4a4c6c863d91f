/*
 * User update payload where only version is required; Json annotations map the properties to
 * snake_case keys, with tracking bound to analytics_tracking.
 */
package com.dormeria.lib.api.v1.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ApiUpdateUserRequest(
    val version: Int,
    @Json(name = "first_name")
    val firstName: String?,
    @Json(name = "last_name")
    val lastName: String?,
    val email: ApiEmail?,
    @Json(name = "terms_accepted")
    val termsAccepted: Boolean?,
    @Json(name = "analytics_tracking")
    val tracking: Boolean?,
    @Json(name = "additional_data")
    val additionalData: ApiAdditionalData?,
)
