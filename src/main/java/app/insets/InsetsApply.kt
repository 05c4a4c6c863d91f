/*
 * Installs window-insets listeners that turn system bar insets into padding or a fixed height on a
 * view. installInsetsListener records the view's padding once; on each insets dispatch to
 * insetsTarget it calls the updater with that original padding, so later dispatches add the inset
 * to the same base instead of stacking. The public apply functions only forward to the private
 * setters, each of which returns the insets unconsumed.
 */
package app.insets

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding

fun View.applyInsetsToView(
    insetsTarget: View,
    insetsUpdater: (View, WindowInsetsCompat, Rect) -> WindowInsetsCompat
) = installInsetsListener(insetsTarget, insetsUpdater)

fun View.applyTopHeight(insets: WindowInsetsCompat) = setTopHeight(insets)

fun View.applyTopPadding(padding: Rect, insets: WindowInsetsCompat) = setTopPadding(padding, insets)

fun View.applyBottomHeight(insets: WindowInsetsCompat) = setBottomHeight(insets)

fun View.applyBottomPadding(padding: Rect, insets: WindowInsetsCompat) = setBottomPadding(padding, insets)

fun View.applyTopAndBottomPadding(padding: Rect, insets: WindowInsetsCompat) =
    setTopAndBottomPadding(padding, insets)

fun View.applyClipToPadding(clipToPadding: Boolean?) = setClipToPaddingOnGroup(clipToPadding)

// Insets arriving at insetsTarget are handed to insetsUpdater together with this view's original padding.
private fun View.installInsetsListener(
    insetsTarget: View,
    insetsUpdater: (View, WindowInsetsCompat, Rect) -> WindowInsetsCompat
) {
    // Taken before any inset is applied: with top padding 8 and a 24 px status bar, every dispatch
    // sets top to 32, never 56.
    val originalPadding = Rect(paddingLeft, paddingTop, paddingRight, paddingBottom)

    // The listener sits on insetsTarget while the updater changes this view; setting it replaces
    // any earlier listener on insetsTarget.
    ViewCompat.setOnApplyWindowInsetsListener(insetsTarget) { _, windowInsets ->
        insetsUpdater(this, windowInsets, originalPadding)
    }

    if (isAttachedToWindow) {
        ViewCompat.requestApplyInsets(this)
    } else {
        // Insets can only be requested once the view is attached.
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(view: View) {
                // Removed first so the request runs on the first attach only.
                view.removeOnAttachStateChangeListener(this)
                ViewCompat.requestApplyInsets(view)
            }

            override fun onViewDetachedFromWindow(view: View) = Unit
        })
    }
}

private fun View.setClipToPaddingOnGroup(clipToPadding: Boolean?) {
    // Null leaves clipping unchanged; a non-null value on a view that is not a ViewGroup throws.
    clipToPadding ?: return
    check(this is ViewGroup) {
        "'clipToPadding' can only be applied to a ViewGroup, actual view: $this"
    }
    this.clipToPadding = clipToPadding
}

private fun View.setTopHeight(insets: WindowInsetsCompat): WindowInsetsCompat {
    // Skips the layout update when the current height already equals the inset; otherwise a Space
    // under the status bar takes exactly its height, e.g. 24 px.
    if (height != insets.systemWindowInsetTop) {
        updateLayoutParams {
            height = insets.systemWindowInsetTop
        }
    }
    return insets
}

private fun View.setTopPadding(padding: Rect, insets: WindowInsetsCompat): WindowInsetsCompat {
    // Only the top grows; the other sides are reset to the original padding, undoing any change
    // made to them after the listener was installed.
    updatePadding(
        top = padding.top + insets.systemWindowInsetTop,
        left = padding.left,
        right = padding.right,
        bottom = padding.bottom,
    )
    return insets
}

private fun View.setBottomHeight(insets: WindowInsetsCompat): WindowInsetsCompat {
    if (height != insets.systemWindowInsetBottom) {
        updateLayoutParams {
            height = insets.systemWindowInsetBottom
        }
    }
    return insets
}

private fun View.setBottomPadding(padding: Rect, insets: WindowInsetsCompat): WindowInsetsCompat {
    updatePadding(
        top = padding.top,
        left = padding.left,
        right = padding.right,
        bottom = padding.bottom + insets.systemWindowInsetBottom,
    )
    return insets
}

private fun View.setTopAndBottomPadding(padding: Rect, insets: WindowInsetsCompat): WindowInsetsCompat {
    updatePadding(
        top = padding.top + insets.systemWindowInsetTop,
        left = padding.left,
        right = padding.right,
        bottom = padding.bottom + insets.systemWindowInsetBottom,
    )
    return insets
}
