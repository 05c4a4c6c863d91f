package prebooking

import app.text.TextRef

/**
 * The change CancelSolroLioFeature emits when cancelling the ride in creation failed, with the
 * message to show, if any.
 */
data class UserPrivacyViewModel(val userMessage: TextRef?)
