package decorators

import app.network2.PassengerService

/**
 * Wraps the passenger service, e.g. to act on the results of some calls.
 */
interface ServiceDecorator {
    fun decorate(service: PassengerService): PassengerService
}
