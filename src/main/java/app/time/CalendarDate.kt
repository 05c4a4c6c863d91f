package app.time

/**
 * A day of the calendar, without time or zone.
 */
typealias CalendarDate = calendar.CalendarDate
