package app.feed

/**
 * The name VehicleDetailsViewModelFactory builds the feed component under.
 */
typealias GenFeedComponent = FeedComponent
