package app.service

import app.signup.IokiService

/**
 * Wraps the service in one that adds behaviour around its calls.
 */
interface ServiceDecorator {
    fun wrap(service: IokiService): IokiService
}
