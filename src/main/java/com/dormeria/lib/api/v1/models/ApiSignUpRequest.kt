package com.dormeria.lib.api.v1.models

import nv.g_2
import nv.i_2

/**
 * Its adapter requires every field except minimumAgeConfirmed, which may be absent or null.
 */
@i_2(generateAdapter = true)
data class ApiSignUpRequest(
    @g_2(name = "first_name") val firstName: String,
    @g_2(name = "last_name") val lastName: String,
    @g_2(name = "terms_accepted") val termsAccepted: Boolean,
    @g_2(name = "minimum_age_confirmed") val minimumAgeConfirmed: Boolean?,
    val email: ApiEmail,
    val version: Int,
)
