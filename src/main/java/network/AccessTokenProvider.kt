package network

import api.TokenProvider

/**
 * Gives the access token of the logged-in user, or null when nobody is logged in.
 */
typealias AccessTokenProvider = TokenProvider
