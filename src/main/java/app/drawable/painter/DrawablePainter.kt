/*
 * Adapts an Android Drawable to a Compose Painter. It draws the drawable scaled to the draw area
 * and turns the drawable's own invalidation callbacks into Compose state changes that trigger
 * redraws. The callback, visibility and any animation are attached in onRemembered and released in
 * onForgotten or onAbandoned, so the drawable only animates while the painter is held in
 * composition.
 */
package app.drawable.painter

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asAndroidColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.withSave
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.roundToInt

/**
 * A [Painter] which draws an Android [Drawable].
 *
 * This painter observes any changes to its backing [Drawable] to trigger invalidations in
 * any composable it is drawn in.
 */
class DrawablePainter(
    val drawable: Drawable
) : Painter(), RememberObserver {

    /**
     * The drawable callback increments this. Its value is never used; it is only read in onDraw,
     * so each increment forces a redraw.
     */
    private var invalidateCount by mutableStateOf(0)
    /**
     * Re-read on every invalidation, so a change in the drawable's intrinsic size reaches layout.
     */
    private var intrinsicSizeState by mutableStateOf(DrawableUtils.sizeOf(drawable))

    override val intrinsicSize: Size
        get() = intrinsicSizeState

    private val callback: Drawable.Callback by lazy {
        object : Drawable.Callback {
            override fun invalidateDrawable(d: Drawable) {
                invalidateCount++
                intrinsicSizeState = DrawableUtils.sizeOf(drawable)
            }

            override fun scheduleDrawable(d: Drawable, what: Runnable, time: Long) {
                // Drawable schedules by uptime, which matches Handler.postAtTime, so the time
                // passes through unchanged.
                DrawableUtils.mainHandler.postAtTime(what, time)
            }

            override fun unscheduleDrawable(d: Drawable, what: Runnable) {
                DrawableUtils.mainHandler.removeCallbacks(what)
            }
        }
    }

    init {
        // If the drawable has an intrinsic size, update our bounds to match
        if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
            drawable.setBounds(
                0,
                0,
                drawable.intrinsicWidth,
                drawable.intrinsicHeight
            )
        }
    }

    override fun applyAlpha(alpha: Float): Boolean {
        // Maps 0..1 to 0..255; for example, 0.5 gives 127.5, which rounds to 128. Out-of-range
        // input is clamped.
        val scaledAlpha = (alpha * 255).roundToInt().coerceIn(0, 255)
        drawable.alpha = scaledAlpha
        // Returning true tells Compose that the drawable applies the alpha itself.
        return true
    }

    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        drawable.colorFilter = colorFilter?.asAndroidColorFilter()
        return true
    }

    override fun applyLayoutDirection(layoutDirection: LayoutDirection): Boolean {
        val layoutDirectionInt = when(layoutDirection) {
            LayoutDirection.Ltr -> android.util.LayoutDirection.LTR
            LayoutDirection.Rtl -> android.util.LayoutDirection.RTL
        }
        return drawable.setLayoutDirection(layoutDirectionInt)
    }

    /**
     * Bounds follow the current draw size on every frame, rounded to whole pixels; for example,
     * 100.4 by 50.6 becomes 100 by 51.
     */
    override fun DrawScope.onDraw() {
        drawIntoCanvas { canvas ->
            // Reading this ensures that we invalidate when invalidateDrawable() is called
            invalidateCount

            // Update the Drawable's bounds
            drawable.setBounds(0, 0, size.width.roundToInt(), size.height.roundToInt())

            // withSave restores the canvas afterwards, so any canvas state the drawable changes
            // does not leak into later drawing.
            canvas.withSave {
                drawable.draw(canvas.nativeCanvas)
            }
        }
    }

    override fun onRemembered() {
        drawable.callback = callback
        drawable.setVisible(true, true)
        if (drawable is Animatable) drawable.start()
    }

    override fun onForgotten() {
        // Forgetting and abandoning release the same resources.
        onAbandoned()
    }

    override fun onAbandoned() {
        if (drawable is Animatable) drawable.stop()
        drawable.setVisible(false, false)
        // Detaching the callback stops invalidations from reaching this painter after it leaves
        // composition.
        drawable.callback = null
    }
}
