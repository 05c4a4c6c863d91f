/*
 * Forces a string to display left to right, even inside right-to-left text.
 */
package app.ui

private const val LEFT_TO_RIGHT_OVERRIDE = '\u202D'

private const val POP_BIDI_CONTROL = '\u202C'

fun String.wrapInLeftToRightOverride(): String = "$LEFT_TO_RIGHT_OVERRIDE${this}$POP_BIDI_CONTROL"
