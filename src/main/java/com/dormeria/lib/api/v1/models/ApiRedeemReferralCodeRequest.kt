package com.dormeria.lib.api.v1.models

import annotations.ApiService
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * JSON body of the referral code redemption request
 */
@ApiService
@JsonClass(generateAdapter = true)
data class ApiRedeemReferralCodeRequest(@Json(name = "referral_code") val code: String)
