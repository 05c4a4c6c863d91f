package decorators

import app.network2.AccountApi
import app.network2.PassengerService

/**
 * Passes every call on to the wrapped service; subclasses override the calls they act on.
 */
abstract class AbstractServiceDecorator(private val service: PassengerService) : PassengerService by service {
    protected fun accountApi(): AccountApi = service
}
