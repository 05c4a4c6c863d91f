package app.deeplink

import app.format.ZoneDisplayInfo
import kotlin.time.Instant

/** The time the links' departures are checked against: the provider's display time. */
internal fun ZoneDisplayInfo.getCurrentDisplayTime(): Instant = displayTime
