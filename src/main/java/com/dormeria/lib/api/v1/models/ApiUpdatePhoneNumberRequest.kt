/*
 * Request body for changing the phone number with a code; phoneNumber is sent as phone_number.
 */
package com.dormeria.lib.api.v1.models

import androidx.annotation.Keep

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ApiUpdatePhoneNumberRequest(
    @Json(name = "phone_number") val phoneNumber: String,
    val code: String,
)
