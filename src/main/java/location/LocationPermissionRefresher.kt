package location

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Re-reads the coarse-location runtime permission and writes the result into the shared permission flow.
 */
class LocationPermissionRefresher(
    private val context: Context,
    private val flow: MutableStateFlow<Boolean>,
) : LocationRefreshAction {
    override operator fun invoke() {
        // Only the coarse permission is checked; the flow becomes false whenever it is not
        // granted, including after a revocation.
        flow.value = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
    }
}
