package app.services

import java.util.ServiceLoader
import kotlin.collections.first

/**
 * The ApiService implementation comes from ServiceLoader and must be registered under
 * META-INF/services.
 */
fun createPrefetcher(): TicketItem = ServiceLoader.load(ApiService::class.java).first().create()
