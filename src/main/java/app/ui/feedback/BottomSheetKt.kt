/*
 * Provides Context and Fragment entry points that run the BottomSheetBuilder DSL, either returning
 * the built dialog or showing it at once, plus the inset setup that build() applies to the sheet's
 * content.
 */
package app.ui.feedback

import android.app.Dialog
import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import app.insets.EdgeToEdgeController
import app.insets.InsetsMode
import app.insets.enableEdgeToEdgeOnDialog
import app.insets.getDialogWindow
import com.google.android.material.bottomsheet.BottomSheetDialog

fun Dialog.applyEdgeToEdge(bottomSheet: View) {
    applyInsetsToDialog(this, bottomSheet)
}

fun Context.bottomSheet(block: BottomSheetBuilder.() -> Unit): BottomSheetDialog {
    return BottomSheetBuilder(this).apply(block).build()
}

fun Fragment.bottomSheet(block: BottomSheetBuilder.() -> Unit): BottomSheetDialog {
    // requireContext throws IllegalStateException if the fragment is not attached to a context.
    return requireContext().bottomSheet(block)
}

private fun applyInsetsToDialog(dialog: Dialog, bottomSheet: View) {
    dialog.enableEdgeToEdgeOnDialog()

    // Ensure ancestors do not consume insets
    (bottomSheet.parent?.parent as? View)?.fitsSystemWindows = false
    ((bottomSheet.parent?.parent)?.parent as? View)?.fitsSystemWindows = false

    // The parent lookups above are null-safe, so a view without that many ancestors skips them;
    // the controller is then built on the dialog's window and fits the sheet with the Bottom mode
    // before updating system UI flags.
    val controller = EdgeToEdgeController(dialog.getDialogWindow())

    controller.fit(bottomSheet) { InsetsMode.Bottom }

    controller.updateSystemUiFlags()
}

fun Context.showBottomSheet(block: BottomSheetBuilder.() -> Unit
) {
    BottomSheetBuilder(this)
        .apply(block)
        .build()
        .show()
}

fun Fragment.showBottomSheet(
    block: BottomSheetBuilder.() -> Unit
) {
    requireContext().showBottomSheet(block)
}

fun Fragment.showBottomOptions(block: BottomSheetBuilder.() -> Unit) = showBottomSheet(block)

fun Fragment.createBottomOptions(block: BottomSheetBuilder.() -> Unit): BottomSheetDialog = bottomSheet(block)
