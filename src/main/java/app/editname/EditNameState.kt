/*
 * Loading, editable Ready and Saving states of the edit-name screen.
 */
package app.editname

sealed interface EditNameState {
  data object Loading : EditNameState

  data class Ready(
    val firstName: String,
    val lastName: String,
    val lastSavedFirstName: String = firstName,
    val lastSavedLastName: String = lastName,
  ) : EditNameState {
    /**
     * Both names must be non-empty and at least one must differ from its saved copy, so a fresh
     * Ready("Ann", "Lee") gives false.
     */
    val isChanged: Boolean =
      firstName.isNotEmpty() &&
        lastName.isNotEmpty() &&
        (firstName != lastSavedFirstName || lastName != lastSavedLastName)
  }

  data class Saving(val firstName: String, val lastName: String) : EditNameState
}
