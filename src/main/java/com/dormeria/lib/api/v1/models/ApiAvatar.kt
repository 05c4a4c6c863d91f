/*
 * Serializable avatar model holding optional versions, each an optional image with width, height
 * and URL; every class asks Moshi to generate its JSON adapter.
 */
package com.dormeria.lib.api.v1.models

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class ApiAvatar(
    val versions: Versions?
): Serializable {
    @JsonClass(generateAdapter = true)
    data class Versions(
        val small: ImageData?,
        val medium: ImageData?,
        val large: ImageData?,
        val mini: ImageData?
    ) : Serializable {
        /**
         * Width, height and url are non-null, so their generated adapter demands all three keys.
         */
        @JsonClass(generateAdapter = true)
        data class ImageData(
            val width: Int,
            val height: Int,
            val url: String
        ): Serializable
    }
}
