package app.feed

/**
 * The name VehicleDetailsViewModelFactory builds the feed component under.
 */
object GenFeedComponent {
    fun builder(): FeedComponent.Builder = FeedComponent.builder()
}
