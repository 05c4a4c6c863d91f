package app.rating

import app.text.TextRef

/** Effect of the rating view model: a message to show, e.g. when the criteria failed to load. */
data class LoadRequest(val text: TextRef)
