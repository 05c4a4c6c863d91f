/*
 * Each function reads the shared instance from its type's companion and returns it unchanged. Two
 * of them share the name provider and are told apart only by their companion receiver.
 */
package app.pincode

import app.bootstrap.SessionProvider
import app.config2.AppConfig
import app.di6.AppComponent
import app.network3.ServiceRegistry
import auth.UserAuthRepositoryProvider

// The global holders under the names PinCodeViewModelFactory reads them by.

internal fun AppConfig.Companion.config(): AppConfig = instance

internal fun UserAuthRepositoryProvider.Companion.provider(): UserAuthRepositoryProvider = instance

internal fun AppComponent.Companion.component(): AppComponent = instance

internal fun SessionProvider.Companion.provider(): SessionProvider = instance

internal fun ServiceRegistry.Companion.service(): ServiceRegistry = instance
