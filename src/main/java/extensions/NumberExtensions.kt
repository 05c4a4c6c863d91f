/*
 * Converts dp to pixels using system display metrics, and runs blocks only when every argument is
 * non-null.
 */
package extensions

import android.content.res.Resources
import android.util.TypedValue
import kotlin.math.roundToInt

/**
 * Uses Resources.getSystem(), so per-context density is ignored; for example, 8 at density 2.0
 * gives 16.0.
 */
internal fun Number.toPixelsFloat(): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(),
        Resources.getSystem().displayMetrics
    )
}

internal fun Number.toPixels(): Int {
    return toPixelsFloat().roundToInt()
}

internal inline fun <T1 : Any, T2 : Any, T3 : Any, R : Any> letNotNull3(
    p1: T1?,
    p2: T2?,
    p3: T3?,
    block: (T1, T2, T3) -> R?
): R? = if (p1 != null && p2 != null && p3 != null) block(p1, p2, p3) else null

internal inline fun <T1 : Any, T2 : Any, R : Any> letNotNull2(
    p1: T1?,
    p2: T2?,
    block: (T1, T2) -> R?
): R? = if (p1 != null && p2 != null) block(p1, p2) else null
