/*
 * Builds a BottomSheetDialog from a small DSL: option { } blocks are collected in order, one
 * optional action { } block is kept, and build() inflates the sheet, adds one row per option,
 * wires the action button and applies edge-to-edge insets. Every click runs its own callback and
 * then dismisses the dialog.
 */
package app.ui.feedback

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import app.resources.AppResourceIds
import app.ui.Modifier
import app.ui.SheetViewIds
import app.ui.setAccessibleLabel
import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomSheetBuilder(private val context: Context) {

    private val options = mutableListOf<OptionBuilder>()
    private var action: ActionBuilder? = null
    private var cancelable = true

    fun option(block: OptionBuilder.() -> Unit) {
        options += OptionBuilder().apply(block).build()
    }

    fun action(block: ActionBuilder.() -> Unit) {
        // A second action block fails with IllegalStateException instead of replacing the first.
        if (action != null) error("action { } can be declared just once.")
        action = ActionBuilder().apply(block).build()
    }

    fun build(): BottomSheetDialog {
        // With no options declared, build throws IllegalStateException before any dialog is
        // created.
        if (options.size <= 0)
            error("Use option {} section to add at least one option.")

        val dialog = BottomSheetDialog(context)
        val view = dialog.layoutInflater.inflate(Modifier.bottomSheet, null)
        val container = view as ViewGroup

        val actionButton = container.findViewById<Button>(SheetViewIds.actionButton)
        actionButton?.apply {
            // The listener is set even when no action block was declared; a click then only
            // dismisses, since action is null.
            setOnClickListener { onActionClick(this@BottomSheetBuilder, dialog, it) }
            action?.apply {
                // A resolvable text takes precedence, and textStr is the fallback.
                if (text != null) {
                    actionButton.text = text?.resolve(dialog.context)
                } else {
                    actionButton.text = textStr
                }
            }
        }

        options.forEachIndexed { index, option ->
            val optionView =
                dialog.layoutInflater.inflate(Modifier.bottomSheetOption, container, false)

            optionView.findViewById<TextView>(SheetViewIds.optionText).apply {
                if (option.text != null) {
                    this.text = option.text?.resolve(optionView.context)
                } else {
                    this.text = option.textStr
                }
                setOnClickListener { onOptionClick(option, dialog, it) }
                setAccessibleLabel(AppResourceIds.optionAccessibilityLabel)
                // Zero means no icon; otherwise the value goes in the start slot, which is the
                // left side in LTR layouts and the right side in RTL.
                if (option.start != 0) {
                    setCompoundDrawablesRelativeWithIntrinsicBounds(
                        option.start,
                        0,
                        0,
                        0
                    )
                }
            }

            // Adding at an explicit index keeps rows in declaration order ahead of the layout's
            // own children: three options land at positions 0, 1 and 2.
            container.addView(optionView, index)
        }

        dialog.setCancelable(cancelable)
        dialog.setContentView(container)
        // This must follow setContentView, because the inset setup walks the container's parents,
        // which exist only once the container is attached.
        dialog.applyEdgeToEdge(container)
        return dialog
    }

    private companion object {
        fun onOptionClick(builder: OptionBuilder, dialog: BottomSheetDialog, view: View) {
            builder.onClick?.invoke()
            dialog.dismiss()
        }

        fun onActionClick(builder: BottomSheetBuilder, dialog: BottomSheetDialog, view: View) {
            builder.action?.onClick?.invoke()
            dialog.dismiss()
        }
    }
}
