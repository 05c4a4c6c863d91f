/*
 * Returns a new TokenListener on each call and does not use the application argument.
 */
package messaging

import android.app.Application
import app.services.TokenCallback
import app.services.TokenCallbackFactory

class TokenListenerFactory: TokenCallbackFactory {
    override fun createTokenListener(application: Application): TokenCallback {
        return TokenListener()
    }
}
