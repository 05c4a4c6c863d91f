package app.schedule

import app.format.DisplayFormatter

/**
 * The time formatter ScreenComponent passes and ScreenMapper takes.
 */
typealias TimeFormatter = DisplayFormatter
