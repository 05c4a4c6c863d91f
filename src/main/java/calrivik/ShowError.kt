package calrivik

import app.text.TextRef

/**
 * A one-off signal of the ticket shop: show this error message.
 */
data class ShowError(
  val message: TextRef
)
