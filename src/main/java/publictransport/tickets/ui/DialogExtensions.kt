package publictransport.tickets.ui

import items.CallableTextItem
import android.content.Context
import androidx.appcompat.app.b_2
import androidx.fragment.app.q_2
import text.ResolvableText

fun q_2.createItemsDialog(
    title: ResolvableText,
    items: List<CallableTextItem>,
    message: ResolvableText? = null
): b_2 {

    val builder = com.google.android.material.dialog.MaterialAlertDialogBuilder(G1()).apply {
        setTitle(title.resolve(context))
        // The message is set only when it is non-null.
        message?.resolve(context)?.let {
            setMessage(it)
        }
    }

    // Labels come from the same list in the same order, so the label at position i runs items[i]'s
    // callback.
    builder.setItems(items.getLabels(builder.context)) { _, position ->
        items[position].callback.invoke()
    }

    return builder.show()
}

private fun List<CallableTextItem>.getLabels(context: Context) =
    map {
        it.text.resolve(context)
    }.toTypedArray()
