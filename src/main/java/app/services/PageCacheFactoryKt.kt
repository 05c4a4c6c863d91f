package app.services

import android.app.Application
import java.util.ServiceLoader
import k40.v_2

/**
 * The factory is found through ServiceLoader, so implementations need a META-INF/services entry.
 */
fun createCache(application: Application): PageCache = v_2.o0(ServiceLoader.load(PageCacheFactory::class.java)).create(application)
