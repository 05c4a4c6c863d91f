package formatting

import app.format.DateFormatter

/**
 * The display formats by the names the prebooking screens use.
 */
object DateTimeFormat {
    object Style {
        val TIME = DateFormatter.FormatStyle2.TIME
        val DATE_MEDIUM = DateFormatter.FormatStyle2.DATE_MEDIUM
    }
}
