package editemail

import app.text.TextRef

/**
 * A load or save failure, carrying the message to show.
 */
internal class SaveEmailRequest(val message: TextRef)
