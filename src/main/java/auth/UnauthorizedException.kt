/*
 * A subclass of IOException, so OkHttp reports it through the call's normal failure path.
 */
package auth

import java.io.IOException

class UnauthorizedException(message: String) : IOException(message)
