@file:JvmName("DisplayTimes")

package app.display

import api.models.Location

/** The display times of [location] as a time selection (see DisplayTimesMapper). */
internal fun mapDisplayTimes(location: Location?): TimeSelection = DisplayTimesMapper.mapDisplayTimes(location)
