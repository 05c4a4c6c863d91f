/*
 * Turns an optional SizeConfig into pixel widths and heights for the SizeProvider interface. Each
 * axis is resolved separately: absolute values are converted with toPx, AUTO derives the axis from
 * the other dimension through the aspect ratio of size, and a missing config or mode gives null.
 */
package ui.media

import android.content.Context
import android.util.Size
import model.SizeConfig
import model.SizeConfig.SizeMode.ABSOLUTE
import model.SizeConfig.SizeMode.AUTO
import model.SizeConfig.SizeMode.PERCENT
import sizing.SizeProvider

/*----------------------------------------------------------
    Responsive Sizer
-----------------------------------------------------------*/
class ResponsiveSizer(private val config: SizeConfig?, private val size: Size?) : SizeProvider {
    // AUTO derives the value from the aspect ratio of size; PERCENT yields no value here.
    private fun resolve(context: Context, sizeValue: SizeConfig.SizeValue?, automatic: () -> Int?): Int? {
        val mode = sizeValue?.mode ?: return null
        return when (mode) {
            AUTO -> automatic()
            PERCENT -> null
            ABSOLUTE -> toPx(context, sizeValue.value).toInt()
        }
    }

    override fun scaleWidth(context: Context, value: Int?): Int? {
        val width: SizeConfig.SizeValue? = config?.width
        return resolve(context, width) {
            // With size 400×200 and a height of 100, the width is 100 × 400 / 200 = 200; the
            // product is computed as an Int before the division.
            if (value != null && size != null) ((value * size.width).toFloat() / (size.height)).toInt()
            else null
        }
    }

    override fun scaleHeight(context: Context, value: Int?): Int? {
        val height: SizeConfig.SizeValue? = config?.height
        return resolve(context, height) {
            if (value != null && size != null) ((value * size.height).toFloat() / (size.width)).toInt()
            else null
        }
    }
}
