/*
 * Converts the JSON object of ten product feature flags into ApiProduct.Features and back, for
 * Moshi. fromJson walks the keys in any order, matches each name against the options table,
 * decodes its value with one shared Boolean adapter into a nullable local, and builds the result
 * only after endObject. Absent keys are therefore judged once the whole object has been read.
 * toJson writes every flag back under the same snake_case names. The order in options and the
 * branch numbers in fromJson must stay in step, because selectName returns a position in that
 * table.
 */
package com.dormeria.lib.api.v1.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class ApiProduct_FeaturesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiProduct.Features>() {
    /**
     * selectName returns the index of the matched name, so 0 is multiple_booking_solutions and 9
     * is show_support_number. Inserting or reordering a name means renumbering the when branches
     * in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("multiple_booking_solutions",
            "serial_booking", "passenger_cancellation_statement", "prebooking_ui_assistance",
            "station_search", "update_passengers_after_booking", "passenger_note_to_driver",
            "venues", "show_autonomous_onboarding", "show_support_number")

    /**
     * One Boolean adapter serves all ten fields. The trailing name is only passed to Moshi for its
     * lookup error messages and is not tied to that one field.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(),
            "multipleBookingSolutions")

    /**
     * Each local starts as null, so a null after the loop means the key never appeared. A repeated
     * key overwrites the earlier value, and the last one wins.
     */
    override fun fromJson(reader: JsonReader): ApiProduct.Features {
        var multipleBookingSolutions: Boolean? = null
        var serialBooking: Boolean? = null
        var passengerCancellationStatement: Boolean? = null
        var prebookingUiAssistance: Boolean? = null
        var stationSearch: Boolean? = null
        var updatePassengersAfterBooking: Boolean? = null
        var passengerNoteToDriver: Boolean? = null
        var venues: Boolean? = null
        var showAutonomousOnboarding: Boolean? = null
        var showSupportNumber: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Values 0 to 9 are positions in options, and -1 marks any name not in the table.
            when (reader.selectName(options)) {
                // A null from the adapter is rejected at once with unexpectedNull, which names
                // both the Kotlin property and the JSON key. A flag that is present but null
                // therefore fails, even where an absent key would be allowed.
                0 -> multipleBookingSolutions = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("multipleBookingSolutions", "multiple_booking_solutions", reader)
                1 -> serialBooking = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("serialBooking", "serial_booking", reader)
                2 -> passengerCancellationStatement = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("passengerCancellationStatement", "passenger_cancellation_statement", reader)
                3 -> prebookingUiAssistance = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("prebookingUiAssistance", "prebooking_ui_assistance", reader)
                4 -> stationSearch = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stationSearch", "station_search", reader)
                5 -> updatePassengersAfterBooking = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updatePassengersAfterBooking", "update_passengers_after_booking", reader)
                6 -> passengerNoteToDriver = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("passengerNoteToDriver", "passenger_note_to_driver", reader)
                7 -> venues = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("venues", "venues", reader)
                8 -> showAutonomousOnboarding = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showAutonomousOnboarding", "show_autonomous_onboarding", reader)
                9 -> showSupportNumber = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showSupportNumber", "show_support_number", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName alone would leave the value pending. skipValue consumes it,
                    // including any nested object or array, so the loop resumes at the next name.
                    reader.skipValue()
                }
            }
        }
        // The object is closed before any missing-property check, so the reader has consumed the
        // whole object even when construction then fails.
        reader.endObject()
        // Nine flags are required and raise missingProperty when their key was absent. Only
        // show_support_number falls back to false. With the other nine present,
        // {"show_support_number": null} still throws inside the loop, while leaving the key out
        // yields false.
        return ApiProduct.Features(
                multipleBookingSolutions = multipleBookingSolutions
                ?: throw Util.missingProperty("multipleBookingSolutions",
                        "multiple_booking_solutions", reader),
                serialBooking = serialBooking ?: throw Util.missingProperty("serialBooking",
                        "serial_booking", reader),
                passengerCancellationStatement = passengerCancellationStatement
                ?: throw Util.missingProperty("passengerCancellationStatement",
                        "passenger_cancellation_statement", reader),
                prebookingUiAssistance = prebookingUiAssistance
                ?: throw Util.missingProperty("prebookingUiAssistance",
                        "prebooking_ui_assistance", reader),
                stationSearch = stationSearch ?: throw Util.missingProperty("stationSearch", "station_search", reader),
                updatePassengersAfterBooking = updatePassengersAfterBooking
                ?: throw Util.missingProperty("updatePassengersAfterBooking",
                        "update_passengers_after_booking", reader),
                passengerNoteToDriver = passengerNoteToDriver
                ?: throw Util.missingProperty("passengerNoteToDriver",
                        "passenger_note_to_driver", reader),
                venues = venues ?: throw Util.missingProperty("venues", "venues", reader),
                showAutonomousOnboarding = showAutonomousOnboarding
                ?: throw Util.missingProperty("showAutonomousOnboarding",
                        "show_autonomous_onboarding", reader),
                showSupportNumber = showSupportNumber ?: false
        )
    }

    /**
     * All ten keys are written every time, in the same order as the options table, including those
     * set to false. A null value must be handled by a nullSafe wrapper, because this method
     * refuses it.
     */
    override fun toJson(writer: JsonWriter, value_: ApiProduct.Features?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("multiple_booking_solutions")
        booleanAdapter.toJson(writer, value_.multipleBookingSolutions)
        writer.name("serial_booking")
        booleanAdapter.toJson(writer, value_.serialBooking)
        writer.name("passenger_cancellation_statement")
        booleanAdapter.toJson(writer, value_.passengerCancellationStatement)
        writer.name("prebooking_ui_assistance")
        booleanAdapter.toJson(writer, value_.prebookingUiAssistance)
        writer.name("station_search")
        booleanAdapter.toJson(writer, value_.stationSearch)
        writer.name("update_passengers_after_booking")
        booleanAdapter.toJson(writer, value_.updatePassengersAfterBooking)
        writer.name("passenger_note_to_driver")
        booleanAdapter.toJson(writer, value_.passengerNoteToDriver)
        writer.name("venues")
        booleanAdapter.toJson(writer, value_.venues)
        writer.name("show_autonomous_onboarding")
        booleanAdapter.toJson(writer, value_.showAutonomousOnboarding)
        writer.name("show_support_number")
        booleanAdapter.toJson(writer, value_.showSupportNumber)
        writer.endObject()
    }

    /**
     * The capacity 41 is the exact length of the result: 21 characters for the prefix, 19 for
     * ApiProduct.Features and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("ApiProduct.Features").append(')') }
}
