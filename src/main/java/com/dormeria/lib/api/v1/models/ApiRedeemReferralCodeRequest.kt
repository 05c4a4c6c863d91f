package com.dormeria.lib.api.v1.models

import annotations.ApiService
import moshi.Json
import moshi.JsonClass

/**
 * JSON body of the referral code redemption request
 */
@ApiService
@JsonClass(generateAdapter = true)
data class ApiRedeemReferralCodeRequest(@Json(name = "referral_code") val code: String)
