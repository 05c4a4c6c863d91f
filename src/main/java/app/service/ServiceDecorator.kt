package app.service

import app.api.BaseService
import app.signup.IokiService

/**
 * Wraps the service in one that adds behaviour around its calls.
 */
interface ServiceDecorator : DecoratorFactory {
    fun wrap(service: IokiService): IokiService

    /** wrap, by the name ServiceModule.applyDecorators calls it. */
    override fun decorate(service: BaseService): BaseService = wrap(service)
}
