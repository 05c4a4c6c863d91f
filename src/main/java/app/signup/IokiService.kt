package app.signup

import app.network2.PassengerService

/**
 * The passenger API service, under the name its decorators use.
 */
typealias IokiService = PassengerService
