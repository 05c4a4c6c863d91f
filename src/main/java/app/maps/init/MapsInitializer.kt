package app.maps.init

import android.content.Context
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GooglePlayServicesMissingManifestValueException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import mapsetup.MapsBootstrap
import mapsetup.PlayServices

/**
 * Initializes the Maps SDK once Play Services are available and exposes the progress through [state].
 */
public class MapsInitializer(
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
    ): MapsInitializerContract {
    private val stateHolder = mutableStateOf(InitState.UNINITIALIZED)
    override val state: State<InitState> = stateHolder
    private val mutex = Mutex()
    private val version: String = "gmp_git_androidmapscompose_v6.12.1"

    /**
     * Public suspending entry point. Safe to call multiple times.
     * - Runs the initialization on [ioDispatcher]
     * - Uses a [mutex] to prevent race conditions
     * */
    public override suspend fun initialize(context: Context, force: Boolean) {
        try {
            // Fast path without the lock. Unless force is set, a call made while initialization is
            // running or after it succeeded returns at once.
            if (!force && (stateHolder.value == InitState.INITIALIZING || stateHolder.value == InitState.SUCCESS)
            ) return
            mutex.withLock {
                // Checked again under the lock, so only one caller starts initialization; with
                // force set, a finished state is run again. Every other caller returns here.
                if (stateHolder.value == InitState.INITIALIZING ||
                    (!force && stateHolder.value != InitState.UNINITIALIZED)
                ) return
                stateHolder.value = InitState.INITIALIZING
            }
            // The Play Services check and the SDK bootstrap run on ioDispatcher, not on the
            // caller's thread.
            withContext(ioDispatcher) {
                val playServices = PlayServices.isAvailable(context)
                if (playServices == ConnectionResult.SUCCESS) {
                    MapsBootstrap.initialize(context, getVersion())
                    stateHolder.value = InitState.SUCCESS
                } else {
                    stateHolder.value = InitState.FAILURE
                }
            }
        } catch (e: GooglePlayServicesMissingManifestValueException) {
            // A missing manifest value leaves the state at FAILURE, so later calls without force
            // return at the locked check and don't retry.
            stateHolder.value = InitState.FAILURE
            throw e
        } catch (e: Exception) {
            // Any other exception, cancellation included, resets the state so a later call can try
            // again. The exception is still rethrown.
            stateHolder.value = InitState.UNINITIALIZED
            throw e
        }
    }

    public fun getVersion(): String = version
}
