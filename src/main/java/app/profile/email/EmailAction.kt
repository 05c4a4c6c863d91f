package app.profile.email

/**
 * The side effects of the missing email screen's state machine.
 */
sealed class EmailAction {
    data class SaveEmail(val email: String) : EmailAction()
    data object ShowSaveError : EmailAction()
    data object Close : EmailAction()
}
