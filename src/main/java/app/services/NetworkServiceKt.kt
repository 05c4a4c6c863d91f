package app.services

import android.app.Application
import java.util.ServiceLoader
import k40.v_2

fun createNetworkClient(application: Application): ApiResultMapper {
    // LogoutListener implementations are looked up through ServiceLoader and need a
    // META-INF/services registration.
    return v_2.o0(ServiceLoader.load(LogoutListener::class.java)).create(application)
}
