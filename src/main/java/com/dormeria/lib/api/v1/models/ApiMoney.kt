package com.dormeria.lib.api.v1.models

import com.squareup.moshi.JsonClass

/**
 * amount is read as a JSON integer, so fractional or out-of-Int-range numbers fail to parse.
 */
@JsonClass(generateAdapter = true)
public data class ApiMoney(
  val amount: Int,
  val currency: String
) {
  /** The amount under the name the credits mapper reads. */
  val value: Int get() = amount
}
