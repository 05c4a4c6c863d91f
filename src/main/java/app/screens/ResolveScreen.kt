package app.screens

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.google.android.gms.maps.GoogleMapOptions
import com.google.maps.android.compose.GoogleMap

/**
 * The screen content for a map destination: a full-screen map styled by the map ID [mapId].
 */
fun resolveScreen(mapId: String): @Composable () -> Unit = {
    GoogleMap(
        modifier = Modifier.fillMaxSize(),
        googleMapOptionsFactory = { GoogleMapOptions().mapId(mapId) },
    )
}
