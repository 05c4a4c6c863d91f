package passenger.options

import app.text.TextRef

/**
 * Where the passenger options screen sends the user: a text shown in a dialog.
 */
typealias SylaVoRoute = TextRef
