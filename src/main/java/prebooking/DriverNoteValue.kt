package prebooking

import app.booking.model.DriverNote
import prebooking.OptionUtils.extractText

/**
 * The text the driver note editor starts with: the written note, else an empty string
 * (OptionUtils' extractText).
 */
fun parseValue(note: DriverNote): String = note.extractText()
