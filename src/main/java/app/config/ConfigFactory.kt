/*
 * Builds the default DriverData by handing ConfigBuilder the shared ContextProvider instance.
 */
package app.config

import app.core2.ContextProvider

internal object ConfigFactory {

    fun buildDefaultConfig(): DriverData {
        return ConfigBuilder.builder()
            .setContext(ContextProvider.instance)
            .build()
    }
}
