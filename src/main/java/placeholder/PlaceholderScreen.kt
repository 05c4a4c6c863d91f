package placeholder

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * An empty screen, for a destination that has no content of its own.
 */
@Composable
fun PlaceholderScreen() {
    Box(modifier = Modifier.fillMaxSize())
}
