/*
 * Scene carrying a station, an optional time and a flag named checkSchedulers.
 */
package app.di5

import app.display.Station
import app.model.Scene
import app.time.Timestamp

internal data class NavigateToStationDetailsSignal(
    val station: Station,
    val time: Timestamp?,
    val checkSchedulers: Boolean
) : Scene
