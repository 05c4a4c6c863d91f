/*
 * Builds a MessageCallback through the first MessageCallbackFactory that ServiceLoader finds
 * registered.
 */
package app.services

import android.app.Application
import java.util.ServiceLoader
import kotlin.collections.first

fun createCache(application: Application): MessageCallback = ServiceLoader.load(MessageCallbackFactory::class.java).first().createListener(application)
