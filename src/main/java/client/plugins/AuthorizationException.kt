/*
 * An IOException subtype carrying only a message, thrown by AuthorizationPlugin.
 */
package client.plugins

import java.io.IOException

class AuthorizationException(
    message: String
) : IOException(message)
