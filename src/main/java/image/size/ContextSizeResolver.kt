package image.size

import android.content.Context

/**
 * A [SizeResolver] that computes the size from the display metrics of a [Context].
 *
 * @param context The [Context] used to compute the size.
 */
internal class ContextSizeResolver(private val context: Context) : SizeResolver {

    override suspend fun size(): Size {
        val displayMetrics = context.resources.displayMetrics
        // The larger screen side is used for both dimensions so the size fits either orientation,
        // e.g. 1080x2340 gives 2340x2340.
        val maxSize = maxOf(displayMetrics.widthPixels, displayMetrics.heightPixels)
        val dimension = Dimension(maxSize)
        return Size(dimension, dimension)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is ContextSizeResolver && context == other.context
    }

    override fun hashCode() = context.hashCode()
}
