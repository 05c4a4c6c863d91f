package app.payment6

import app.format.DateFormatter
import logging.Logger
import java.time.Instant
import java.time.ZoneId

/**
 * [DateFormatter.formatInstant] with the parameter names the discount formatter passes.
 */
internal fun DateFormatter.formatInstant(instant: Instant, zone: ZoneId, style: DateFormatter.FormatStyle2): CharSequence =
    formatInstant(instant, zone, style)

/**
 * [Logger.error] with the message's subject named scope, as the discount formatter passes it.
 */
internal fun Logger.error(scope: Any, message: String) = error(scope, message, null)
