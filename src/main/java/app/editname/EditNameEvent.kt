package app.editname

/**
 * What the edit-name screen's content and top bar report to the fragment.
 */
sealed interface EditNameEvent {
    data object BackClick : EditNameEvent
    data object CancelClick : EditNameEvent
    data object SubmitClick : EditNameEvent
    data class FirstNameChanged(val value: String) : EditNameEvent
    data class LastNameChanged(val value: String) : EditNameEvent
}
