package app.ixvilin.seriesdetail

/** The view model's name for the builder of the series' texts and ride cards. */
typealias EldeZoDetailFormatter = RideHeadlineBuilder
