/*
 * Maps ApiTrack to and from one JSON string that holds an encoded polyline, using PolyUtil to
 * decode it into LatLng points and to encode them back. A JSON null reads as a null track, and a
 * null track writes JSON null.
 */
package com.dormeria.lib.api.v1.models

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.PolyUtil

data class ApiTrack(val points: List<LatLng>) {
    class Adapter : JsonAdapter<ApiTrack>() {
        @FromJson
        override fun fromJson(reader: JsonReader): ApiTrack? {
            val track = reader.readJsonValue() ?: return null
            // A non-string value, such as a number or an object, fails here with
            // IllegalArgumentException.
            require(track is String) { "Cannot parse track '$track' (${track::class.java})" }
            val points = PolyUtil.decode(track)
            return ApiTrack(points)
        }

        @ToJson
        override fun toJson(writer: JsonWriter, value: ApiTrack?) {
            if (value == null) {
                writer.nullValue()
                return
            }
            // Polyline encoding keeps five decimal places, so points may not round-trip exactly.
            writer.value(PolyUtil.encode(value.points))
        }
    }
}
