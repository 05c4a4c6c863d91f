package app.maps.init

import android.content.Context
import androidx.compose.runtime.State

/**
 * Initializes the Maps SDK and exposes how far that got.
 */
interface MapsInitializerContract {
    val state: State<InitState>

    suspend fun initialize(context: Context, force: Boolean)
}
