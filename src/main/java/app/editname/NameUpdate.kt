package app.editname

import app.text.TextRef

/**
 * A message for the edit-name screen, such as a load or save error.
 */
internal class NameUpdate(val text: TextRef)
