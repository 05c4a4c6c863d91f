/*
 * JSON request body with the one promo code string to redeem.
 */
package com.dormeria.lib.api.v1.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiRedeemPromoCodeRequest(
    val code: String,
)
