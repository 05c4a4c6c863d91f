@file:JvmName("DisplayTimes")

package app.display

import api.models.Location

/** The display times of [location] as a time selection (see DisplayTimesMapper). */
internal fun mapDisplayTimes(location: Location?): TimeSelection = DisplayTimesMapper.mapDisplayTimes(location)

/** The display times of this location as a time selection, as the offer step's legs show them. */
internal fun Location.toTimeSelection(): TimeSelection = mapDisplayTimes(this)
