/*
 * Pairs a cost amount with a value amount, each an ApiMoney holding an amount and a currency.
 */
package com.dormeria.lib.api.v1.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ApiOfferedCreditPackage(
  @Json(name = "cost") val cost: ApiMoney,
  @Json(name = "value") val value: ApiMoney
)
