package app.support

import app.network2.PassengerService

/**
 * The module method the support e-mail component (app.component.ComponentFactory) calls: the
 * factory's provider over the registry's service.
 */
internal object SupportEmailModule {
    @JvmStatic
    fun provideSupportEmailProvider(
        module: SupportEmailProviderFactory,
        service: PassengerService,
    ): SupportEmailProvider = module.create(service)
}
