/*
 * Prefixed rating tap event; its name keeps only the slug's first 20 characters.
 */
package analytics.events

data class RatingTapEvent(val slug: String, val rating: Int) : PrefixedAnalyticsEvent(
    "rating_${slug.take(20)}_${rating}_icon_tap"
) {
    override fun toString(): String = "RatingTap(slug=$slug, rating=$rating)"
}
