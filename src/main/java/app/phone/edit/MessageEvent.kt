package app.phone.edit

import app.text.TextRef

/**
 * A message event of the edit phone number view model.
 */
internal class MessageEvent(val text: TextRef)
