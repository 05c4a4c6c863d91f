package sizing

import android.content.Context

/**
 * Turns a width or height into the pixel size a view gets; null when it gives none.
 */
interface SizeProvider {
    fun scaleWidth(context: Context, value: Int?): Int?

    fun scaleHeight(context: Context, value: Int?): Int?
}
