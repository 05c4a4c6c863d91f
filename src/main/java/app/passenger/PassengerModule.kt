package app.passenger

import android.app.Application
import com.dormeria.feature.ride.creation.actions.util.PassengerDatabase
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import u6.r_2

@Module
class PassengerModule {

    /**
     * Singleton, and taken from the singleton database below.
     */
    @Provides
    @Singleton
    fun provideSylaVoStore(
        db: PassengerDatabase,
    ): SylaVoStore = db.sylaVoStore()

    /**
     * Singleton so every store and caller shares one database instance per component.
     */
    @Provides
    @Singleton
    fun providePassengerDatabase(
        application: Application,
    ): PassengerDatabase = r_2.a(application, PassengerDatabase::class.java, "passengerAndOptionsDatabase").e().d()
}
