/*
 * Adapts TextWatcher to two optional lambdas, each defaulting to a no-op, while beforeTextChanged
 * is ignored.
 */
package extensions

import android.text.Editable
import android.text.TextWatcher

class CallbackTextWatcher(
    private val whenTextChanged: (CharSequence) -> Unit = {},
    private val onAfterTextChanged: (Editable?) -> Unit = {}
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // A null text is passed on as an empty string, so the callback never receives null.
        whenTextChanged(s ?: "")
    }

    override fun afterTextChanged(s: Editable?) {
        onAfterTextChanged(s)
    }
}
