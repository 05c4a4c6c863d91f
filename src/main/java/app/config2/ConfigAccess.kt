/*
 * Exposes the config provider's values and reads each from the provider on every access, with
 * locale taken from its environment.
 */
package app.config2

class ConfigAccess(private val config: ConfigProvider) {
    val viewModelFactory: AppIdentity get() = config.viewModelFactory
    val locale: java.util.Locale get() = config.environment.locale
    val enabledFeatures: Set<Any>? get() = config.enabledFeatures;
}
