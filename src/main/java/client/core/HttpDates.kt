package client.core

import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import kotlin.time.Instant

/**
 * Parses an HTTP date such as "Tue, 15 Nov 1994 08:12:31 GMT".
 */
fun parseHttpDate(value: String): Instant =
    Instant.fromEpochMilliseconds(
        ZonedDateTime.parse(value, DateTimeFormatter.RFC_1123_DATE_TIME).toInstant().toEpochMilli()
    )
