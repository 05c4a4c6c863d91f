/*
 * Converts ApiVehicle to and from JSON with Moshi's streaming reader and writer. Reading walks the
 * object key by key and matches each name against a fixed options table. Values go to shared
 * string, nullable-string, avatar and boolean adapters held as fields. Required properties are
 * checked twice: for an explicit null while reading, and for absence after the object closes.
 * Writing emits all ten keys in a fixed order through the same adapters, and the options table
 * order must stay in step with the index branches in fromJson.
 */
package com.dormeria.lib.api.v1.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Child adapters are resolved once from the given Moshi instance at construction and reused for
 * every call.
 */
class ApiVehicleJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiVehicle>() {
    /**
     * Positions here are the indices selectName returns, so index 0 is license_plate and 9 is
     * door_control_available; inserting or reordering a name shifts the meaning of every branch in
     * fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "license_plate", "nickname", "manufacturer", "model", "fuel_type", "operator_information",
            "avatar", "autonomous", "supports_open_door_requests", "door_control_available"
        )

    /**
     * Shared by all five required string fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "licensePlate"
    )

    /**
     * Used for operator_information, the only string property allowed to be null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::
        class.java,
        emptySet(),
        "operatorInfo"
    )

    private val avatarAdapter: JsonAdapter<ApiAvatar?> = moshi.adapter(
        ApiAvatar::class.java,
        emptySet(), "avatar"
    )

    /**
     * Backed by the primitive boolean class; the !! cannot fail because Boolean always has a
     * primitive type. Shared by the three flag fields.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::
        class.
        javaPrimitiveType!!,
        emptySet(), "autonomous"
    )

    /**
     * Delegates to writeVehicle, so a null value throws there rather than being written as JSON
     * null.
     */
    override fun toJson(writer: JsonWriter, value: ApiVehicle?) {
        writeVehicle(writer, value)
    }

    /**
     * Fails on the first problem found. An explicit null for a required key throws during the
     * loop, and an absent required key throws after endObject. Presence is checked in declaration
     * order, so a body lacking both nickname and model reports nickname.
     */
    override fun fromJson(reader: JsonReader): ApiVehicle {
        reader.beginObject()
        // Every local starts null to mean not yet seen; for the eight required fields a read null
        // throws at once, so null after the loop can only mean the key was absent.
        var licensePlate: String? = null
        var nickname: String? = null
        var manufacturer: String? = null
        var model: String? = null
        var fuelType: String? = null
        var operatorInfo: String? = null
        var avatar: ApiAvatar? = null
        var autonomous: Boolean? = null
        var supportsOpenDoorRequests: Boolean? = null
        var doorControlAvailable: Boolean? = null
        // If a key appears twice, the later value overwrites the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    licensePlate = stringAdapter.fromJson(reader)
                    if (licensePlate == null) {
                        throw Util
                            .unexpectedNull("licensePlate", "license_plate", reader)
                    }
                }
                1 -> {
                    nickname = stringAdapter.fromJson(reader)
                    if (nickname == null) {
                        throw Util
                            .unexpectedNull("nickname", "nickname", reader)
                    }
                }
                2 -> {
                    manufacturer = stringAdapter.fromJson(reader)
                    if (manufacturer == null) {
                        throw Util
                            .
                            unexpectedNull("manufacturer", "manufacturer", reader)
                    }
                }
                3 -> {
                    model = stringAdapter.fromJson(reader)
                    if (model == null) {
                        throw Util
                            .unexpectedNull("model", "model", reader)
                    }
                }
                4 -> {
                    fuelType = stringAdapter.fromJson(reader)
                    if (fuelType == null) {
                        throw Util
                            .unexpectedNull("fuelType", "fuel_type", reader)
                    }
                }
                // No null check here: operator_information and avatar accept JSON null, and if the
                // key is missing they stay null without error.
                5 ->
                    operatorInfo = nullableStringAdapter.fromJson(reader)
                6 ->
                    avatar = avatarAdapter.fromJson(reader)
                7 -> {
                    autonomous = booleanAdapter.fromJson(reader)
                    if (autonomous == null) {
                        throw Util
                            .unexpectedNull("autonomous", "autonomous", reader)
                    }
                }
                8 -> {
                    supportsOpenDoorRequests =
                        booleanAdapter.fromJson(reader)
                    if (supportsOpenDoorRequests == null) {
                        throw Util.unexpectedNull("supportsOpenDoorRequests", "supports_open_door_requests", reader)
                    }
                }
                9 -> {
                    doorControlAvailable =
                        booleanAdapter.fromJson(reader)
                    if (doorControlAvailable == null) {
                        throw Util.unexpectedNull("doorControlAvailable", "door_control_available", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Required-field presence is checked only after the whole object is read, because keys may
        // arrive in any order.
        reader.endObject()
        if (licensePlate == null) {
            throw Util.missingProperty("licensePlate", "license_plate", reader)
        }
        if (nickname == null) {
            throw Util.missingProperty("nickname", "nickname", reader)
        }
        if (manufacturer == null) {
            throw Util.missingProperty("manufacturer", "manufacturer", reader)
        }
        if (model == null) {
            throw Util.missingProperty("model", "model", reader)
        }
        if (fuelType == null) {
            throw Util.missingProperty("fuelType", "fuel_type", reader)
        }
        if (autonomous == null) {
            throw Util.missingProperty("autonomous", "autonomous", reader)
        }
        // Holds the value the check above has proven non-null, for the constructor's non-null
        // Boolean parameter.
        val tmpAutonomous = autonomous
        if (supportsOpenDoorRequests == null) {
            throw Util.missingProperty(
                "supportsOpenDoorRequests",
                "supports_open_door_requests", reader
            )
        }
        val tmpSupportsOpenDoorRequests = supportsOpenDoorRequests
        if (doorControlAvailable == null) {
            throw Util.missingProperty("doorControlAvailable", "door_control_available", reader)
        }
        val tmpDoorControlAvailable = doorControlAvailable
        return ApiVehicle(
            licensePlate = licensePlate,
            nickname = nickname,
            manufacturer = manufacturer,
            model = model,
            fuelType = fuelType,
            operatorInfo = operatorInfo,
            avatar = avatar,
            autonomous = tmpAutonomous,
            supportsOpenDoorRequests =
            tmpSupportsOpenDoorRequests,
            doorControlAvailable = tmpDoorControlAvailable
        )
    }

    /**
     * Writes every key, including operator_information and avatar, in the same order as the
     * options table; how nulls in those two are emitted is left to the child adapters and the
     * writer.
     */
    fun writeVehicle(writer: JsonWriter, value_: ApiVehicle?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("license_plate")
        stringAdapter.toJson(writer, value_.licensePlate)
        writer.name("nickname")
        stringAdapter.toJson(writer, value_.nickname)
        writer.name("manufacturer")
        stringAdapter.toJson(writer, value_.manufacturer)
        writer.name("model")
        stringAdapter.toJson(writer, value_.model)
        writer.name("fuel_type")
        stringAdapter.toJson(writer, value_.fuelType)
        writer.name("operator_information")
        nullableStringAdapter.toJson(writer, value_.operatorInfo)
        writer.name("avatar")
        avatarAdapter.toJson(writer, value_.avatar)
        writer.name("autonomous")
        booleanAdapter.toJson(writer, value_.autonomous)
        writer.name("supports_open_door_requests")
        booleanAdapter.toJson(writer, value_.supportsOpenDoorRequests)
        writer.name("door_control_available")
        booleanAdapter.toJson(writer, value_.doorControlAvailable)
        writer.endObject()
    }
    /**
     * Names the adapter and its target type for debugging output.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("ApiVehicle")
        append(')')
    }
}
