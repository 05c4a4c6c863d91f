/*
 * Holds an area as a type string plus coordinates nested four lists deep, compared by value.
 * equals and hashCode both combine the two fields, using list equality for coordinates. toString
 * prints only the hash of the coordinates, not the numbers.
 */
package com.dormeria.lib.api.v1.models

import annotations.ApiModel

import java.io.Serializable

import com.squareup.moshi.JsonClass

@ApiModel
@JsonClass(generateAdapter = true)
class ApiArea(
    val type: String,
    val coordinates: List<List<List<List<Double>>>>,
) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ApiArea) return false

        if (type != other.type) return false
        if (coordinates != other.coordinates) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        // Multiplying by 31 before adding mixes the two field hashes, so swapping values between
        // fields changes the result.
        result = 31 * result + coordinates.hashCode()
        return result
    }

    override fun toString(): String =
        "ApiArea(type='$type', hash=${coordinates.hashCode()})"
}
