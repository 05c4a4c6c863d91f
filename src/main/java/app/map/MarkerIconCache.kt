/*
 * Draws drawable resources into map marker bitmaps, optionally tinted, and keeps them in one map
 * that every instance shares through the companion object. getIcon builds a key from the resource,
 * the tint and the context's current dark mode. It draws only on a miss and returns the stored
 * descriptor, so switching theme draws a fresh copy. A failed draw is not stored, so the next call
 * tries again.
 */
package app.map

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import app.ui.isDarkMode
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import logging.LogLevel
import logging.Logger
import java.util.HashMap

class MarkerIconCache(
    private val context: Context,
) {

    private fun renderDrawable(
        context: Context,
        drawableId: Int,
        tint: Int?,
    ): BitmapDescriptor? {
        // A resource that yields no drawable makes the whole lookup return null.
        val drawable = ContextCompat.getDrawable(context, drawableId) ?: return null

        val height = drawable.intrinsicHeight
        val width = drawable.intrinsicWidth

        // The bounds match the bitmap size created below, so the drawable fills the bitmap
        // exactly.
        drawable.setBounds(0, 0, width, height)

        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

        // tint is a color resource id, resolved to a color before drawing.
        tint?.let {
            DrawableCompat.setTint(
                drawable,
                ContextCompat.getColor(
                    context,
                    it,
                ),
            )
        }

        drawable.draw(
            Canvas(
                bitmap,
            ),
        )

        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    // Combines drawable, tint and theme into a single cache key.
    private fun cacheKey(
        drawableId: Int,
        tint: Int,
        isDark: Boolean,
    ): Int {
        // For drawable 2, tint 0 and dark mode: ((17*31+2)*31+0)*31+0 = 508369; the light theme
        // gives 508370.
        var result = 17
        result = 31 * result + drawableId
        result = 31 * result + tint
        result = 31 * result + (if (isDark) 0 else 1)
        return result
    }

    fun getIcon(
        resource: Int,
        tint: Int? = null,
    ): BitmapDescriptor? {
        // A null tint is keyed as 0, the same key as an explicit tint of 0.
        val key = cacheKey(
            drawableId = resource,
            tint = tint ?: 0,
            isDark = context.isDarkMode(),
        )

        if (cache[key] == null) {
            val newIcon = renderDrawable(
                context = context,
                drawableId = resource,
                tint = tint,
            )

            if (newIcon == null) {
                return null
            }

            cache[key] = newIcon
        } else {
            // Only hits are logged; a miss draws without logging.
            if (Logger.isEnabled(LogLevel.DEBUG)) {
                Logger.debug(this, "$resource:$tint: Cache Hit!")
            }
        }

        return cache[key]
    }

    /** The icon of [resource], untinted; null when it could not be drawn. */
    fun bitmapDescriptor(resource: Int): BitmapDescriptor? = getIcon(resource)

    companion object {
        // Lives on the companion, so it outlives any single instance and its keys ignore which
        // context drew the icon.
        private val cache = HashMap<Int, BitmapDescriptor>()
    }
}
