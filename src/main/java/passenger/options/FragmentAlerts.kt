package passenger.options

import androidx.fragment.app.Fragment
import app.text.TextRef
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Shows [text] in an alert with an OK button; [onDismissed] runs however the alert closes.
 */
fun Fragment.showAlert(text: TextRef, onDismissed: () -> Unit) {
    MaterialAlertDialogBuilder(requireContext())
        .setMessage(text.resolve(requireContext()))
        .setPositiveButton(android.R.string.ok, null)
        .setOnDismissListener { onDismissed() }
        .show()
}
