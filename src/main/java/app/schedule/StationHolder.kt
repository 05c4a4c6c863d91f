/*
 * Wraps a Station in a single read-only property.
 */
package app.schedule

import app.display.Station

class StationHolder(
    val station: Station,
)
