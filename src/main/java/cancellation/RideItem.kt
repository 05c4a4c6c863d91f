package cancellation

/**
 * One cancellation reason the product offers, by its id and shown title.
 */
data class RideItem(val id: String, val title: String) {
    /** The cancel screen's reasons list (an ArrayAdapter) shows each item by its toString. */
    override fun toString() = title
}
