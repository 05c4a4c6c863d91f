/*
 * A token callback that ignores every refreshed token.
 */
package messaging

import app.services.TokenCallback

internal class TokenListener: TokenCallback {

    override fun onTokenRefresh(token: String) {

    }
}
