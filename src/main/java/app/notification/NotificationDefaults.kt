/*
 * Builds a notification config from the context provider that is held globally.
 */
package app.notification

import app.core2.ContextProvider

internal fun createDefaultConfig() = NotificationConfigBuilder.builder()
    .contextProvider(ContextProvider.holder.get())
    .build()
