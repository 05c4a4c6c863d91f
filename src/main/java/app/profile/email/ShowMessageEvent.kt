package app.profile.email

import app.text.TextRef

/**
 * A message the missing email screen shows.
 */
internal class ShowMessageEvent(val message: TextRef)
