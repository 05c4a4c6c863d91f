/*
 * Reads and writes ApiBody<T> for one concrete T, which is supplied as the single entry of types
 * and resolved through Moshi. toJson always writes both keys. fromJson records in a bit mask
 * whether "meta" appeared. If it did, the primary constructor is called directly; otherwise a
 * reflective call to the constructor that applies defaults lets meta take its declared default.
 * That constructor is looked up once and cached.
 */
package com.dormeria.lib.api.v1.models

import com.dormeria.lib.api.v1.models.ApiBody.Meta
import java.lang.reflect.Constructor
import java.lang.reflect.Type
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class ApiBodyJsonAdapter<T>(moshi: Moshi, types: Array<Type>) : JsonAdapter<ApiBody<T>>
        () {
    /**
     * ApiBody has one type variable, so any other count of types is rejected when the adapter is
     * created.
     */
    init {
        if(types.size != 1) {
            throw IllegalArgumentException("TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}")
        }
    }

    @Volatile
    private var constructorRef: Constructor<ApiBody<T>>? = null

    public override fun toJson(writer: JsonWriter, value_: ApiBody<T>?) {
        if(value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value_.data)
        writer.name("meta")
        nullableMetaAdapter.toJson(writer, value_.meta)
        writer.endObject()
    }

    private val options: Options = Options.of(
        "data",
        "meta")

    @Suppress("UNCHECKED_CAST")
    private val dataType: Type = types[0]

    private val dataAdapter: JsonAdapter<T> = moshi.adapter(dataType, emptySet(), "data")

    private val nullableMetaAdapter: JsonAdapter<Meta?> = moshi.adapter(Meta::class.java, emptySet(),
            "meta")

    @Suppress("UNCHECKED_CAST")
    public override fun fromJson(reader: JsonReader): ApiBody<T> {
        var data: T? = null
        var meta: Meta? = null

        // Bit 1 is cleared once "meta" was read, so its default value is not applied
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
            // data is declared nullable, so an explicit null or an absent key leaves it null.
            0 -> data = dataAdapter.fromJson(reader)
            1 -> {
              meta = nullableMetaAdapter.fromJson(reader)
              // Clearing bit 1 turns -1 into -3, which is (1 shl 1).inv().
              mask0 = mask0 and (1 shl 1).inv()
            }
            -1 -> {
              reader.skipName()
              reader.skipValue()
            }
          }
        }
        reader.endObject()

        // Only bit 1 is tracked, so -3 means "meta" was present, even if its value was JSON null;
        // e.g. {"data":1,"meta":null} takes this path with meta = null.
        if (mask0 == (1 shl 1).inv()) {
            return ApiBody<T>(
                data = data as T,
                meta = meta
            )
        }

        // Absent "meta" goes through the synthetic defaults constructor
        val localConstructor: Constructor<ApiBody<T>> = this.constructorRef
            ?: (ApiBody::class.java.getDeclaredConstructor(Any::class.java, Meta::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER) as Constructor<ApiBody<T>>)
                .also { this.constructorRef = it }
        // The arguments follow the synthetic signature: data as Any because T is erased, meta, the
        // mask with bit 1 still set so meta gets its default, and null for the marker parameter.
        return localConstructor.newInstance(
            data,
            meta,
            mask0,
            null
        )
    }

    /**
     * Produces "GeneratedJsonAdapter(ApiBody)"; the type argument is not included.
     */
    public override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter")
        append('(')
        append("ApiBody")
        append(')')
    }
}
