/*
 * Extensions that bind TextRef values to text views.
 */
package extensions

import android.view.View
import android.widget.EditText
import android.widget.TextView
import java.util.Optional
import app.text.TextRef

fun EditText.addTextListener(listener: (CharSequence) -> Unit) {
    addTextChangedListener(CallbackTextWatcher(listener))
}

fun TextView.setTextResource(textRef: TextRef?) {
    text = textRef?.resolve(context)
}

/**
 * An empty Optional clears the text and hides the view as GONE, while a present value is resolved,
 * set and made visible. setVisible and setGone are only called when the visibility differs.
 */
fun TextView.setOptionalText(textRef: Optional<TextRef>) {
    if (textRef.isPresent) {
        text = textRef.get().resolve(context)
        if (visibility != View.VISIBLE) {
            setVisible()
        }
    } else {
        text = null
        if (visibility != View.GONE) {
            setGone()
        }
    }
}
