/*
 * Builds and maps the two Place cases, SettingResultValue as left and LocationSelection as right.
 */
package app.convert

import app.place.Place

public fun <T> leftOf(value: T): Place.SettingResultValue<T> = Place.SettingResultValue(value)

public fun <T, R> Place<T>.mapEither(block: (T) -> R): Place<R> {
    // block runs once before the case check, so its result is rewrapped in the case the receiver
    // came from.
    val transformed = block(value)
    return when (this) {
        is Place.LocationSelection -> rightOf(transformed)
        is Place.SettingResultValue -> leftOf(transformed)
    }
}

public fun <T> Place<T>.toRight(): Place.LocationSelection<T> = Place.LocationSelection(value)

public fun <T> rightOf(value: T): Place.LocationSelection<T> = Place.LocationSelection(value)
