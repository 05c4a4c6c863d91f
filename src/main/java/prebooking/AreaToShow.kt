/*
 * Holds stroke and fill styling plus polygons for one drawn area.
 */
package prebooking

data class AreaToShow(
    val color: String,
    val opacity: Float,
    val strokeWeight: Int,
    val fillColor: String,
    val fillOpacity: Float,
    val zIndex: Int,
    val polygons: List<Any?>
)
