package app.place

import java.io.Serializable

/**
 * A booking input (a location, a departure time) with where it came from: set as a result of a
 * screen or setting ([SettingResultValue]), or picked from the map ([LocationSelection]).
 */
sealed class Place<out T> : Serializable {
    abstract val value: T

    val location: T
        get() = value

    fun location(): T = value

    data class SettingResultValue<out T>(override val value: T) : Place<T>()

    data class LocationSelection<out T>(override val value: T) : Place<T>()
}
