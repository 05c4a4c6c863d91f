package app.compose

import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable

// Snackbar host slot for the scaffold screen container.
val defaultSnackbarHost: @Composable (SnackbarHostState) -> Unit = { hostState ->
    SnackbarHost(hostState)
}
