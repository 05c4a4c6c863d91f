/*
 * Dagger module supplying a singleton Room database and the SylaVoStore obtained from that
 * database.
 */
package app.passenger

import android.app.Application
import com.dormeria.feature.ride.creation.actions.util.PassengerDatabase
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import androidx.room.Room

@Module
class PassengerModule {

    @Provides
    @Singleton
    fun provideSylaVoStore(
        db: PassengerDatabase,
    ): SylaVoStore = db.sylaVoStore()

    /**
     * Destructive migration means a schema version change that has no migration drops the existing
     * stored data.
     */
    @Provides
    @Singleton
    fun providePassengerDatabase(
        application: Application,
    ): PassengerDatabase = Room.databaseBuilder(application, PassengerDatabase::class.java, "passengerAndOptionsDatabase").fallbackToDestructiveMigration().build()
}
