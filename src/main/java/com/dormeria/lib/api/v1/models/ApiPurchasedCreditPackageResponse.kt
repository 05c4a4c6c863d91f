package com.dormeria.lib.api.v1.models

import annotations.ApiService
import moshi.Json
import moshi.JsonClass

/**
 * Returned data after credits are purchased
 */
@ApiService
@JsonClass(generateAdapter = true)
data class ApiPurchasedCreditPackageResponse(@Json(name = "balance") val balance: ApiMoney)
