package editemail

/**
 * The user actions of the edit email screen.
 */
internal sealed interface ClickEvent {
  data class EmailChanged(val email: String) : ClickEvent

  data object BackClick : ClickEvent

  data object CancelClick : ClickEvent

  data object SubmitClick : ClickEvent
}
