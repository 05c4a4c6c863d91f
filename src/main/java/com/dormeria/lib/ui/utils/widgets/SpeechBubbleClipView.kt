/*
 * A frame layout that draws a pill-shaped speech bubble with a small downward triangle at the
 * bottom centre, and clips its canvas to that shape. The drawing depends on the paint's shadow
 * layer and on a software layer set up at construction. Each draw rebuilds the path from the
 * current size, inset and elevation.
 */
package com.dormeria.lib.ui.utils.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.content.res.ResourcesCompat
import extensions.dpToPx
import resources.R

class SpeechBubbleClipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    private val cornerRadius = 8f
    /**
     * The inset is in pixels. It is used both as the bubble's margin from the edges and as half
     * the triangle's width and its height.
     */
    private val inset = dpToPx(8f, context.resources)
    private val paint: Paint

    init {
        clipToOutline = true
        // Frame layouts skip onDraw unless this flag is cleared, so without this line no bubble
        // would be drawn.
        setWillNotDraw(false)

        val resources = context.resources
        val strokeSize = dpToPx(1f, resources)
        paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.strokeWidth = strokeSize
        // The shadow's vertical offset takes the elevation at construction time, so later
        // elevation changes do not move it.
        paint.setShadowLayer(dpToPx(2f, resources), 0F, elevation, ResourcesCompat.getColor(context.resources, R.color.lib_regular, null))
        // This renders the view through a software layer, where the paint's shadow layer is drawn
        // for paths.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val height = height.toFloat()
        val width = width.toFloat()

        val bubblePath = Path().apply {
            // The corner radius is half of (height minus inset). For example, with a height of 48
            // and an inset of 8 the radius is 20, which is larger than half of the rectangle's
            // height, so the ends come out fully rounded.
            addRoundRect(
                inset,
                inset,
                width - inset,
                height - inset - elevation,
                (height - inset) / 2,
                (height - inset) / 2,
                Path.Direction.CW
            )
        }

        val trianglePath = Path().apply {
            // The tip sits at the horizontal centre, one elevation above the bottom edge. The base
            // lies on the bubble's bottom edge and is two insets wide.
            moveTo(width / 2F, height - elevation)
            lineTo(width / 2F + inset, height - inset - elevation)
            lineTo(width / 2F - inset, height - inset - elevation)
            close()
        }

        bubblePath.addPath(trianglePath)
        canvas.drawPath(bubblePath, paint)
        // The clip is applied after the fill, so it does not cut the outline itself. It only
        // limits what is drawn on this canvas afterwards.
        canvas.clipPath(bubblePath)
    }
}
