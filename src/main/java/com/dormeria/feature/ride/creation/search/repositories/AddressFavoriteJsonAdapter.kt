/*
 * fromJson puts each key's value in a slot by its index in options, and builds the object only
 * once the whole JSON object is read, so key order in the input does not matter. toJson always
 * writes the four keys in one fixed order.
 */
package com.dormeria.feature.ride.creation.search.repositories

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Reads and writes AddressFavorite as a JSON object with four required string keys. Unknown keys
 * are ignored when reading.
 */
internal class AddressFavoriteJsonAdapter(moshi: Moshi) : JsonAdapter<AddressFavorite>() {

    /**
     * This order sets the slot indexes fromJson uses: 0 placeId, 1 title, 2 mainText, 3 subText.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("placeId", "title", "mainText", "subText")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "placeId")

    override fun fromJson(reader: JsonReader): AddressFavorite {
        val values = arrayOfNulls<String>(4)
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a name not in options.
            val index = reader.selectName(options)
            if (index == -1) {
                reader.skipName()
                reader.skipValue()
            } else {
                val name = options.strings()[index]
                // A key whose value is JSON null throws at once instead of leaving its slot empty.
                // A repeated key keeps its last value.
                values[index] = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(name, name, reader)
            }
        }
        reader.endObject()
        // Missing keys are reported in slot order, so an object lacking both title and subText
        // fails naming title.
        return AddressFavorite(
            placeId = values[0] ?: throw Util.missingProperty("placeId", "placeId", reader),
            title = values[1] ?: throw Util.missingProperty("title", "title", reader),
            mainText = values[2] ?: throw Util.missingProperty("mainText", "mainText", reader),
            subText = values[3] ?: throw Util.missingProperty("subText", "subText", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: AddressFavorite?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("placeId")
        stringAdapter.toJson(writer, value_.placeId)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("mainText")
        stringAdapter.toJson(writer, value_.mainText)
        writer.name("subText")
        stringAdapter.toJson(writer, value_.subText)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AddressFavorite)"
}
