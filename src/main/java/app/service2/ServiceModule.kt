/*
 * Supplies a user update service backed by a UserRepository over the given PassengerService, plus
 * a shared publish subject.
 */
package app.service2

import app.network2.PassengerService
import user.UserRepository
import user.UserUpdateService
import io.reactivex.rxjava3.subjects.PublishSubject

class ServiceModule {


    /**
     * A PublishSubject hands subscribers only the items emitted after they subscribe.
     */
    val subject: PublishSubject<Any> = PublishSubject.create();

    fun createService(iokiService: PassengerService): UserUpdateService {


        return UserRepository(iokiService)
    }
}
