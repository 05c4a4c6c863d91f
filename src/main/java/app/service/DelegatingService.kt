package app.service

import api.ApiService

/**
 * This base class simply forwards all requests to [service].
 */
abstract class DelegatingService(protected val service: ApiService) : ApiService by service
