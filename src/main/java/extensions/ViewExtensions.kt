/*
 * Helpers to show, hide, fade and focus views and to control the soft keyboard. Fades animate
 * alpha with optional start and end callbacks. Focus and keyboard requests wait until the view is
 * laid out, or are posted.
 */
package extensions

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager

private fun showSoftInputNow(view: View) {
    val context = view.context

    val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

    manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}

internal fun View.setVisible() {
    visibility = View.VISIBLE
}

/**
 * With the default INVISIBLE, a hidden view keeps its layout space; passing View.GONE frees that
 * space.
 */
internal fun visibilityOrDefault(visible: Boolean, default: Int = View.INVISIBLE): Int {
    return if (visible) {
        View.VISIBLE
    } else {
        default
    }
}

internal fun View.setVisibleOrGone(visible: Boolean) {
    if (visible) {
        setVisible()
    } else {
        setGone()
    }
}

internal fun View.setVisibleOrInvisible(visible: Boolean) {
    if (visible) {
        setVisible()
    } else {
        visibility = View.INVISIBLE
    }
}

internal fun View.setGone() {
    visibility = View.GONE
}

/**
 * Only this view stops taking focus; its children keep theirs.
 */
internal fun View.disableFocus() {
    isFocusable = false
    isFocusableInTouchMode = false
}

internal fun View.animateAlpha(
    alpha: Float,
    startAction: (() -> Unit)? = null,
    endAction: (() -> Unit)? = null
) {
    // A null callback becomes a null Runnable, so no action is attached for it.
    animate()
        .alpha(alpha)
        .withStartAction(startAction?.let { action -> Runnable { action() } })
        .withEndAction(endAction?.let { action -> Runnable { action() } })
        .start()
}

internal fun View.fadeIn() {
    // The view becomes visible only when the animation starts. A gone view left at alpha 1
    // therefore appears at once instead of fading.
    animateAlpha(
        alpha = 1.0f,
        startAction = { setVisible() }
    )
}

internal fun View.fadeOut() {
    // The view stays visible at alpha 0 and keeps its layout space.
    animateAlpha(alpha = 0.0f)
}

internal fun View.fadeOutAndGone() {
    // GONE is applied only in the end action. If the animation is cancelled, that action does not
    // run and the view stays visible.
    animateAlpha(
        alpha = 0.0f,
        endAction = { setGone() }
    )
}

internal fun View.requestFocusAndShowKeyboard(delayed: Boolean = false) {
    fun show() {
        requestFocus()

        showSoftInputNow(this)
    }

    if (delayed) {
        // Posting defers show to a later message-loop turn and skips the layout check.
        post(::show)

        return
    }

    if (isLaidOut) {
        show()
    } else {
        // Wait for the first layout pass before requesting focus
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removing the listener first means show runs only once, on the first global
                // layout.
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                show()
            }
        })
    }
}

internal fun View.hideKeyboard() {
    val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    manager.hideSoftInputFromWindow(windowToken, 0)
}

internal fun dpToPx(dp: Float, resources: Resources): Float {
    // Same conversion as toPixelsFloat, but it uses the caller's Resources, so per-context density
    // applies.
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp,
        resources.displayMetrics
    )
}
