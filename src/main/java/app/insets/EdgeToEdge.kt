/*
 * Extensions that let an Activity's or Dialog's window draw behind the system bars; a dialog must
 * already have a window, and the last two helpers only forward.
 */
package app.insets

import android.app.Activity
import android.app.Dialog
import android.os.Build
import android.view.View
import android.view.Window

fun Activity.enableEdgeToEdge() {
    window.applyEdgeToEdge()
}

fun Dialog.enableEdgeToEdge() {
    attachedWindow.applyEdgeToEdge()
}

private fun Window.applyEdgeToEdge() {
    // From API 30 the window stops fitting system windows; older versions OR the equivalent layout
    // flags into the current visibility, keeping flags already set.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        setDecorFitsSystemWindows(false)
    } else {
        val decorView = decorView
        decorView.systemUiVisibility = decorView.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }
}

/**
 * Throws IllegalStateException while the dialog has no window.
 */
val Dialog.attachedWindow: Window
    get() = checkNotNull(getWindow()) {
        "Call this function when attached to window only. Window is not attached to: $this"
    }

fun Dialog.enableEdgeToEdgeOnDialog() = enableEdgeToEdge()

fun Dialog.getDialogWindow(): Window = attachedWindow
