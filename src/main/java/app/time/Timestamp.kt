package app.time

import kotlin.time.Instant
import kotlin.time.toJavaInstant

/**
 * A point in time as the app passes it around.
 */
typealias Timestamp = Instant

fun Timestamp.toInstant(): java.time.Instant = toJavaInstant()
