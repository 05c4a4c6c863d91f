/*
 * Request body with two required strings, solution and nonce, whose JSON adapter Moshi generates.
 */
package com.dormeria.lib.api.v1.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiClientChallengeRequest(
    val solution: String,
    val nonce: String
)
