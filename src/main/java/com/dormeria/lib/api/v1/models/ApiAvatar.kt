package com.dormeria.lib.api.v1.models

import j40.ApiModel
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Every level is nullable, so an avatar may carry no versions and any size may be absent.
 */
@ApiModel
@JsonClass(generateAdapter = true)
data class ApiAvatar(
    val versions: Versions?
): Serializable {
    @ApiModel
    @JsonClass(generateAdapter = true)
    data class Versions(
        val small: ImageData?,
        val medium: ImageData?,
        val large: ImageData?,
        val mini: ImageData?
    ) : Serializable {
        /**
         * Unlike its parents, every field here is required.
         */
        @ApiModel
        @JsonClass(generateAdapter = true)
        data class ImageData(
            val width: Int,
            val height: Int,
            val url: String
        ): Serializable
    }
}
