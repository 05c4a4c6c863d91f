package app.booking

import app.time.Timestamp
import java.time.ZoneId

fun Timestamp?.sameOffsetAt(now: Timestamp, zoneId: ZoneId): Boolean =
    offsetsMatch(this, now, zoneId)

/**
 * Both timestamps are converted in the same zone before their c() values are compared.
 */
private fun offsetsMatch(
    timestamp: Timestamp?,
    now: Timestamp,
    zoneId: ZoneId,
) = timestamp
    ?.toLocalDateTime(zoneId)
    ?.c() == now
    .toLocalDateTime(zoneId)
    .c()
