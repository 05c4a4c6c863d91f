package app.services

import services.Service
import services.ServiceFactory
import java.util.ServiceLoader
import kotlin.collections.first

/**
 * The ServiceFactory implementation comes from ServiceLoader and must be registered under
 * META-INF/services.
 */
fun createPrefetcher(): Service = ServiceLoader.load(ServiceFactory::class.java).first().create()
