package app.ui.feedback

import app.text.TextRef

/**
 * The action button of the sheet built by [BottomSheetBuilder]: a resource text wins over
 * [textStr], [onClick] runs before the sheet is dismissed.
 */
class ActionBuilder {
    var text: TextRef? = null
    var textStr: String? = null
    var onClick: (() -> Unit)? = null

    fun text(text: TextRef) {
        this.text = text
    }

    fun onActionClick(block: () -> Unit) {
        onClick = block
    }

    fun build(): ActionBuilder = this
}
