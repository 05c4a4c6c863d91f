/*
 * Assembles an ApiClient from the shared resources, environment, session and time instances; each
 * create call runs the builder again.
 */
package deeplink

import app.bootstrap.SessionProvider
import app.core2.ResourcesProvider
import app.environment.EnvironmentProvider
import app.format.TimeComponent

fun create(): ApiClient = ApiClientBuilder.newBuilder()
    .resourcesProvider(ResourcesProvider.instance)
    .environmentProvider(EnvironmentProvider.instance)
    .sessionProvider(SessionProvider.instance)
    .timeComponent(TimeComponent.instance)
    .build()
