package app.schedule

/** The name the stations screen gives the schedule screen's view model contract. */
typealias StationsViewModel = ScreenViewModel
