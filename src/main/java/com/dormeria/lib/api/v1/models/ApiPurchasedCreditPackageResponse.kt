package com.dormeria.lib.api.v1.models

import annotations.ApiService
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Returned data after credits are purchased
 */
@ApiService
@JsonClass(generateAdapter = true)
data class ApiPurchasedCreditPackageResponse(@Json(name = "balance") val balance: ApiMoney)
