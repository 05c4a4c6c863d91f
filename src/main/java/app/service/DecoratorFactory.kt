package app.service

import app.api.BaseService

/**
 * Wraps the base service in one that adds behaviour around its calls.
 */
interface DecoratorFactory {
    fun decorate(service: BaseService): BaseService
}
