package app.schedule

import app.api.Fetcher

/**
 * The schedule source ScreenComponent passes (PtScheduleRepository).
 */
typealias LoadStationSchedulesAction = Fetcher
