package app.booking

import app.convert.toLocalDateTime
import app.time.Timestamp
import java.time.ZoneId

fun Timestamp?.sameOffsetAt(now: Timestamp, zoneId: ZoneId): Boolean =
    offsetsMatch(this, now, zoneId)

/**
 * Both timestamps are converted in the same zone before their dates are compared.
 */
private fun offsetsMatch(
    timestamp: Timestamp?,
    now: Timestamp,
    zoneId: ZoneId,
) = timestamp
    ?.toLocalDateTime(zoneId)
    ?.date == now
    .toLocalDateTime(zoneId)
    .date
