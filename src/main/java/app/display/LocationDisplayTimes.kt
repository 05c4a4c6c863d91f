@file:JvmName("LocationDisplayTimes")

package app.display

import api.models.Location

/** The display times of this location as a time selection (see DisplayTimesMapper). */
internal fun Location?.mapDisplayTimes(): TimeSelection = DisplayTimesMapper.mapDisplayTimes(this)
