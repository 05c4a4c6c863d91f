package app.services

import android.app.Application
import java.util.ServiceLoader
import kotlin.collections.first

fun createNetworkClient(application: Application): TokenCallback {
    // TokenCallbackFactory implementations are looked up through ServiceLoader and need a
    // META-INF/services registration.
    return ServiceLoader.load(TokenCallbackFactory::class.java).first().createTokenListener(application)
}

/** The push-token callback the marketing module hands the consent manager. */
fun createFirebaseTokenAction(application: Application): TokenCallback = createNetworkClient(application)
