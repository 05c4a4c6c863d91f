/*
 * Builds a Service from the first registered ServiceFactory, and first() throws if none is
 * registered.
 */
package services

import java.util.ServiceLoader

fun loadService(): Service {
    val serviceLoader = ServiceLoader.load(ServiceFactory::class.java)
    return serviceLoader.first().create()
}
