/*
 * Builds and shows a Material list dialog whose rows are the resolved item labels. Tapping a row
 * runs that item's callback.
 */
package publictransport.tickets.ui

import items.CallableTextItem
import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import app.text.TextRef

fun Fragment.createItemsDialog(
    title: TextRef,
    items: List<CallableTextItem>,
    message: TextRef? = null
): AlertDialog {

    // requireContext throws if the fragment is not attached. The message is set only when it is
    // non-null.
    val builder = com.google.android.material.dialog.MaterialAlertDialogBuilder(requireContext()).apply {
        setTitle(title.resolve(context))
        message?.resolve(context)?.let {
            setMessage(it)
        }
    }

    // The labels keep the list's order, so the tapped position indexes the same item whose
    // callback runs.
    builder.setItems(items.getLabels(builder.context)) { _, position ->
        items[position].callback.invoke()
    }

    // show() creates and displays the dialog, and the caller gets the visible instance back.
    return builder.show()
}

private fun List<CallableTextItem>.getLabels(context: Context) =
    map {
        it.text.resolve(context)
    }.toTypedArray()
