/*
 * Wraps a PassengerService in decorators and builds the base ApiClient service from the API proxy,
 * error parser, auth header provider and checkers.
 */
package app.network3

import auth.AuthHeaderProvider
import decorators.ServiceDecorator
import app.network2.ApiClient
import app.network2.PassengerApi
import app.network2.PassengerService
import app.network2.ListItemChecker

class ServiceFactory2 {
    fun decorate(service: PassengerService, decoratorFactories: Set<ServiceDecorator>): PassengerService {
        var decoratedService = service
        // Applied in the set's iteration order, each wrapping the previous result, so the last is
        // outermost; an empty set returns the service unchanged.
        decoratorFactories.forEach { decoratorFactory ->
            decoratedService = decoratorFactory.decorate(decoratedService)
        }
        return decoratedService
    }

    fun createApiService(
        authHeaderProvider: AuthHeaderProvider,
        iokiApi: PassengerApi,
        errorParser: ResponseParser,
        interceptors: Set<@JvmSuppressWildcards ListItemChecker>
    ): PassengerService {
        // The checkers are passed under the name interceptors.
        return ApiClient(
            iokiApi = iokiApi,
            errorParser = errorParser,
            authHeaderProvider = authHeaderProvider,
            interceptors = interceptors
        )
    }
}
