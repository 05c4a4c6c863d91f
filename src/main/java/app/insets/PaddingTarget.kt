package app.insets

import android.view.View

/**
 * A null clipToPadding leaves the view's clipping setting untouched.
 */
class PaddingTarget(
    var whenInsetsAppliedTo: View,
    var clipToPadding: Boolean?
)
