package app.format

/** The name the ride screen gives ItemFormatter (PageFactory passes an ItemFormatter there). */
typealias LocalTimeRangeFormatter = ItemFormatter
