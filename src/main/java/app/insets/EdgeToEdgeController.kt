package app.insets

import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Space
import androidx.core.view.ScrollingView
import app.ui.isDarkMode

class EdgeToEdgeController(
    private val window: Window
) {

    /**
     * Light status bar only outside dark mode; read once at construction.
     */
    private var lightStatusBar = !window.context.isDarkMode()

    private fun applyInsets(view: View, mode: InsetsMode, target: PaddingTarget) {
        when (mode) {
            InsetsMode.Top -> view.applyInsetsToView(target.whenInsetsAppliedTo) { it, insets, padding ->
                view.applyClipToPadding(target.clipToPadding)
                if (view is Space) it.applyTopHeight(insets)
                else it.applyTopPadding(padding, insets)
            }

            InsetsMode.Bottom -> view.applyInsetsToView(target.whenInsetsAppliedTo) { it, insets, padding ->
                view.applyClipToPadding(target.clipToPadding)
                if (view is Space) it.applyBottomHeight(insets)
                else it.applyBottomPadding(padding, insets)
            }

            InsetsMode.TopBottom -> view.applyInsetsToView(target.whenInsetsAppliedTo) { it, insets, padding ->
                if (view is Space) error("Space cannot fit both Top and Bottom edges.")
                view.applyClipToPadding(target.clipToPadding)
                it.applyTopAndBottomPadding(padding, insets)
            }

            InsetsMode.None -> Unit
        }
    }

    fun updateSystemUiFlags() {
        val decorView = window.decorView
        val isLightStatusBarEnabled =
            (decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) > 0
        // Writes only when the flag differs from the wanted state.
        if (lightStatusBar != isLightStatusBarEnabled) {
            decorView.systemUiVisibility = if (lightStatusBar) {
                decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
        }
    }

    /** Applies the insets the block chooses to the view. */
    fun fit(target: View, createInsetsMode: PaddingTarget.() -> InsetsMode) = target.applyInsets(createInsetsMode)

    /** As [fit]: applies the insets the block chooses to the view. */
    fun apply(view: View, block: PaddingTarget.() -> InsetsMode) = view.applyInsets(block)

    /** Brings the system bar appearance in line once the views are fitted. */
    fun attach() = updateSystemUiFlags()

    /** [attach] under the name some callers use. */
    fun install() = attach()

    fun View.applyInsets(block: PaddingTarget.() -> InsetsMode) {
        val target = PaddingTarget(
            whenInsetsAppliedTo = this,
            clipToPadding = false.takeIf { this is ScrollingView && this is ViewGroup }
        )
        // The block may edit the target before its returned mode is applied.
        applyInsets(this, target.block(), target)
    }
}
