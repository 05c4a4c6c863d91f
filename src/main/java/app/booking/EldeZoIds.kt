/*
 * Extracts a driver note's text for ride requests; Empty and None notes give null.
 */
package app.booking

import app.booking.model.DriverNote

object EldeZoIds {

    fun eldeZoIdOf(note: DriverNote): String? = with(note) {
        when (this) {
            is DriverNote.Empty -> null
            is DriverNote.Text -> value
            DriverNote.None -> null
        }
    }
}
