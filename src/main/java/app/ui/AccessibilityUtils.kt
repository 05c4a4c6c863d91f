/*
 * Extension helpers that change how views are labelled, focused and announced by screen readers,
 * and that check whether accessibility services or touch exploration are on. setAccessibleLabel
 * and setDoubleTapAction each install a new accessibility delegate. Calling both on the same view
 * therefore keeps only the delegate of the later call.
 */
package app.ui

import android.app.Activity
import android.content.Context
import android.graphics.Paint
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.widget.TextView
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import app.resources.AppResourceIds
import app.text.TextRef

fun View.setScreenReaderFocusable() {
    ViewCompat.setScreenReaderFocusable(this, true)
}

fun setAllScreenReaderFocusable(vararg views: View) {
    for (view in views) {
        view.setScreenReaderFocusable()
    }
}

fun View.setAccessibleLabel(
    labelId: Int,
) {
    ViewCompat.setAccessibilityDelegate(
        this,
        object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfoCompat,
            ) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                // The label is read from resources each time node info is built, so it follows the
                // view's current context.
                info.setContentDescription(this@setAccessibleLabel.context.getString(labelId))
            }
        },
    )
    // The underline is added only to a TextView with that one label resource, and only if a
    // service was enabled at call time; nothing here removes it again.
    if (this is TextView && labelId == AppResourceIds.underlinedLabel && isViewAccessibilityEnabled()) {
        paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }
}

fun View.setDoubleTapAction(
    doubleTapTo: String,
) {
    ViewCompat.setAccessibilityDelegate(
        this,
        object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfoCompat,
            ) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                // Attaching a label to ACTION_CLICK lets a screen reader announce the double-tap
                // action with this text instead of a generic one.
                info.addAction(
                    AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                        AccessibilityNodeInfoCompat.ACTION_CLICK,
                        doubleTapTo,
                    ),
                )
            }
        },
    )
}

fun View.setContentDescriptionText(
    text: TextRef?,
) {
    // A null text clears the content description.
    contentDescription = text?.resolve(context)
}

fun View.sendAccessibilityFocusEventIfEnabled() {
    if (isViewAccessibilityEnabled()) {
        sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED)
    }
}

/**
 * Covers any enabled accessibility service, not only screen readers.
 */
fun Context.isAccessibilityEnabled(): Boolean = (
    getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
    ).isEnabled

fun View.isViewAccessibilityEnabled(): Boolean = context.isAccessibilityEnabled()

/**
 * Gives false when the service can't be obtained; otherwise both accessibility and touch
 * exploration, the mode screen readers use, must be on.
 */
fun Activity.isTouchExplorationActive(): Boolean = (getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager)
    ?.run { isEnabled && isTouchExplorationEnabled }
    ?: false
