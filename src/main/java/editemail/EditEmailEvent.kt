package editemail

/**
 * The new address was saved.
 */
internal data object EditEmailEvent
