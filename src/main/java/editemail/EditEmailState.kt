/*
 * Models the edit-email form as three states (initializing, ready for edits, saving), each
 * deriving its message, editability and validity from its own fields.
 */
package editemail

import app.text.TextRef
import app.res.ids.StringIds

sealed interface EditEmailState {

  val email: String

  val message: TextRef

  val isEditable: Boolean

  val isValid: Boolean

  /**
   * True while the profile loads or a save is running.
   */
  val isLoading: Boolean
    get() = isEditable

  data object Initializing : EditEmailState {
    override val email: String = ""
    override val message: TextRef = TextRef.ofResource(StringIds.textOffline)
    override val isEditable = true
    override val isValid = false
  }

  data class Ready(
      override val email: String,
      val previousEmail: String,
      val allowBlank: Boolean,
  ) : EditEmailState {
    /**
     * The message depends only on allowBlank, so Ready and Saving show the same text for the same
     * flag.
     */
    override val message: TextRef
      get() = TextFactory.createMessage(allowBlank)
    override val isEditable = false
    /**
     * Example: previousEmail "a@x" with email "a@x" is invalid; email "" is valid only when
     * allowBlank is true and previousEmail is not blank.
     */
    override val isValid: Boolean
      get() = previousEmail != email && (email.isNotBlank() || allowBlank)
  }

  data class Saving(
      override val email: String,
      val allowBlank: Boolean,
  ) : EditEmailState {
    override val message: TextRef
      get() = TextFactory.createMessage(allowBlank)
    override val isEditable = true
    override val isValid = false
  }
}
