package app.decorators

import app.network2.PassengerService

/**
 * Wraps the passenger service in one that adds behaviour around its calls.
 */
interface ServiceDecorator {
    fun decorate(service: PassengerService): PassengerService
}
