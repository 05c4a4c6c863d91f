/*
 * Holds tip bounds and suggested amounts; only maximum may be null.
 */
package com.dormeria.lib.api.v1.models

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ApiTipping(
    val minimum: ApiMoney,
    val maximum: ApiMoney?,
    val suggestions: List<ApiMoney>,
)
