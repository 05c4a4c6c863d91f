package com.dormeria.lib.api.v1.models

import androidx.annotation.Keep

import nv.Json
import nv.JsonClass

/**
 * phoneNumber is serialized as phone_number; code keeps its name.
 */
@Keep
@JsonClass(generateAdapter = true)
internal data class ApiUpdatePhoneNumberRequest(
    @Json(name = "phone_number") val phoneNumber: String,
    val code: String,
)
