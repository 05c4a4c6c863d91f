package app.services

import android.app.Application
import java.util.ServiceLoader
import kotlin.collections.first

fun createNetworkClient(application: Application): ApiResultMapper {
    // LogoutListener implementations are looked up through ServiceLoader and need a
    // META-INF/services registration.
    return ServiceLoader.load(LogoutListener::class.java).first().create(application)
}
