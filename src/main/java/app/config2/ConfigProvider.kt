package app.config2

/**
 * The build's configuration: the app link, the backend settings and the enabled features.
 */
interface ConfigProvider {
    val viewModelFactory: AppIdentity
    val environment: Environment
    val enabledFeatures: Set<Any>?
}
