package app.editname

/**
 * Sent once the edited name has been saved.
 */
internal data object SaveCompleted
