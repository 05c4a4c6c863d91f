package app.format

/** The name the ride screen gives ZoneDisplayInfo (PageFactory passes a ZoneDisplayInfo there). */
typealias TimeProvider = ZoneDisplayInfo
