package app.ui.feedback

import app.text.TextRef

/**
 * One row of the sheet built by [BottomSheetBuilder]: a resource text wins over [textStr], [start]
 * is the start drawable (0 for none), [onClick] runs before the sheet is dismissed.
 */
class OptionBuilder {
    var text: TextRef? = null
    var textStr: String? = null
    var start: Int = 0
    var onClick: (() -> Unit)? = null

    fun text(text: TextRef) {
        this.text = text
    }

    fun title(text: TextRef) = text(text)

    fun title(resId: Int) = text(TextRef.ofResource(resId))

    fun icon(drawable: Int) {
        start = drawable
    }

    fun onOptionClick(block: () -> Unit) {
        onClick = block
    }

    fun build(): OptionBuilder = this
}
