/*
 * Holds one favorite place: its id and three text fields.
 */
package app.callbacks

data class FavoritePlace(
    val placeId: String,
    val title: String,
    val mainText: String,
    val subText: String
)
