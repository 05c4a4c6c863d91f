package calendar

import kotlinx.datetime.LocalDate

/**
 * A day in the calendar without time or zone, as the API sends ride dates.
 */
typealias CalendarDate = LocalDate
