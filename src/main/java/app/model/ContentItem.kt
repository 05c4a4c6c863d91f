/*
 * Models content as an image id, a title with subtitle, or nothing at all.
 */
package app.model

import app.text.TextRef

sealed class ContentItem {
    data class Image(val imageId: Int) : ContentItem()

    data object None : ContentItem()

    data class Text(
        val title: TextRef,
        val subtitle: TextRef,
    ) : ContentItem()
}
