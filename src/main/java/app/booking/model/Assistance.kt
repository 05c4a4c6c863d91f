/*
 * Holds one help entry: a title, body text and an optional link.
 */
package app.booking.model

data class Assistance(
    val title: String,
    val text: String,
    val url: String?,
)
