package app.insets

import android.view.View

/**
 * A null clipToPadding leaves the view's clipping setting untouched.
 */
class PaddingTarget(
    var whenInsetsAppliedTo: View,
    var clipToPadding: Boolean?
) {
    companion object {
        /** The status bar inset above the view. */
        val Top: InsetsMode get() = InsetsMode.Top

        /** The navigation bar inset below the view. */
        val Bottom: InsetsMode get() = InsetsMode.Bottom
    }
}
