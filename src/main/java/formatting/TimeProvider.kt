package formatting

import app.format.ZoneDisplayInfo

/** The current time as the app shows it. */
typealias TimeProvider = ZoneDisplayInfo
