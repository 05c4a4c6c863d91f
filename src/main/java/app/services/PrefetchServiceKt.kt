package app.services

import java.util.ServiceLoader
import k40.v_2

/**
 * The ApiService implementation comes from ServiceLoader and must be registered under
 * META-INF/services.
 */
fun createPrefetcher(): TicketItem = v_2.o0(ServiceLoader.load(ApiService::class.java)).create()
