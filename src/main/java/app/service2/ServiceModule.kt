package app.service2

import app.network2.PassengerService
import user.UserRepository
import user.UserUpdateService

class ServiceModule {


    /**
     * Created once for each ServiceModule instance.
     */
    val subject: g40.b_2<Any> = g40.b_2.y0();

    /**
     * Each call returns a new UserRepository around the given service; nothing is cached.
     */
    fun createService(iokiService: PassengerService): UserUpdateService {


        return UserRepository(iokiService)
    }
}
