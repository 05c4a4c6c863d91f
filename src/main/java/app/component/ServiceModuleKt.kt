/*
 * Builds a component whose dependencies come from the service registry.
 */
package app.component

import app.network3.ServiceRegistry

fun createServiceClient() = ComponentFactory.builder()
    .setDependencies(ServiceRegistry.registry())
    .build()
