package app.flow

/** Marker to indicate a non-Loading value */
data class Loaded<T>(val value: T) : LoadState<T>()
