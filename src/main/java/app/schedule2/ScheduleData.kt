/*
 * Holds one scheduled departure and builds a text description of it from formatted string
 * resources.
 */
package app.schedule2

import android.content.res.Resources
import app.schedule.StyleRes

data class ScheduleData(
    val icon: Int,
    val scheduledDeparture: String,
    val currentDeparture: String?,
    val currentTimeColor: Int?,
    val name: String,
    val direction: String,
    val platform: String?
) {
    /** The current departure time, as the connection row names it. */
    val currentTime: String? get() = currentDeparture

    fun describe(resources: Resources): String {
        var append = "" + resources.getString(StyleRes.subtitleStyle, name, direction, scheduledDeparture)
        // A null departure or platform still adds its space, so the result can end with blank
        // separators, for example two trailing spaces when both are null.
        append += " " + (currentDeparture?.let { resources.getString(StyleRes.titleStyle, it) } ?: "")
        append += " " + (platform?.let { resources.getString(StyleRes.bodyStyle, it) } ?: "")
        return append
    }
}
