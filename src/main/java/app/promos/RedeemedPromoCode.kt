package app.promos

import app.text.TextRef

/**
 * Data class: two entries with identical fields are equal and hash alike.
 */
data class RedeemedPromoCode(
    val id: String,
    val title: TextRef,
    val description: TextRef?,
    val singleLineDescription: Boolean,
    val url: String?
)
