package prebooking

import app.booking.model.DriverNote

/**
 * The text the driver note editor starts with: the written note, else an empty string (as
 * OptionUtils' extractText reads it).
 */
fun parseValue(note: DriverNote): String = (note as? DriverNote.Text)?.text.orEmpty()
