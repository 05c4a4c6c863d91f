package destination

import app.destination.MissingEmail

/**
 * Where ride creation sends a user whose account has no e-mail address yet.
 */
typealias EmailPrimer = MissingEmail
