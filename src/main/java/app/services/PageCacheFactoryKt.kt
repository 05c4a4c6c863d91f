package app.services

import android.app.Application
import java.util.ServiceLoader
import kotlin.collections.first

/**
 * The factory is found through ServiceLoader, so implementations need a META-INF/services entry.
 */
fun createCache(application: Application): PageCache = ServiceLoader.load(PageCacheFactory::class.java).first().create(application)
