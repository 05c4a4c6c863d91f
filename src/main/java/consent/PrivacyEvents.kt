package consent

import app.dialog.DialogData
import app.text.TextRef

/**
 * One-off events of the privacy screen: a dialog to show, a message to show, or a reset.
 */
sealed class PrivacyEvents {

    data class IntentEvent(val dialog: DialogData) : PrivacyEvents() {
        fun dialog(): DialogData = dialog
    }

    data class ActionEvent(val text: TextRef) : PrivacyEvents() {
        fun text(): TextRef = text
    }

    object Reset : PrivacyEvents()

    companion object {
        /** A message event, under the name the tracking feature uses. */
        @Suppress("FunctionName")
        fun Message(text: TextRef): PrivacyEvents = ActionEvent(text)
    }
}
