package calendar

/**
 * A day of the calendar, without time or zone.
 */
typealias CalendarDate = java.time.LocalDate
