package app.convert

/** The ride-request step mappers under the name the cancel feature calls them by. */
typealias RideDataUtils = MapStateKt
