package ui.media

import android.content.Context
import android.util.TypedValue

/** Converts a value in dp into pixels for the context's display. */
internal fun toPx(context: Context, dp: Float): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)
