package app.solrolio

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.resources.AppResourceIds
import app.text.TextRef
import app.ui.composables.RoundedFilledButton
import kotlinx.coroutines.flow.Flow
import ride.creation.bottomsheet.LoadingContent
import uistate.OverlayVisibility

/**
 * The booking screen: the booking messages as snackbars, and at the bottom the banner and, while
 * the overlay is visible, the booking summary with its loading state and the request button.
 */
@Composable
fun SolroLioScreen(
    uiState: SolroLioUiState,
    overlayVisibility: OverlayVisibility,
    screenEvents: Flow<Any>,
    banner: @Composable (Modifier) -> Unit,
    onEvent: (SolroLioUiEvent) -> Unit,
) {
    val context = LocalContext.current
    val snackbarHostState = remember { SnackbarHostState() }
    // The booking messages are shown one after the other.
    LaunchedEffect(screenEvents) {
        screenEvents.collect {
            if (it is TextRef) {
                snackbarHostState.showSnackbar(it.getText(context))
            }
        }
    }

    Box(Modifier.fillMaxSize()) {
        SnackbarHost(snackbarHostState, Modifier.align(Alignment.TopCenter))

        Column(Modifier.align(Alignment.BottomCenter).fillMaxWidth()) {
            banner(Modifier)

            if (overlayVisibility == OverlayVisibility.Visible) {
                val summary = listOfNotNull(uiState.overlayState.origin, uiState.overlayState.destination)
                Text(
                    summary.joinToString(" - "),
                    Modifier
                        .fillMaxWidth()
                        .clickable(enabled = uiState.isInteractive && uiState.isCollapsible) {
                            onEvent(SolroLioUiEvent.OverlayToggleClicked)
                        }
                        .padding(16.dp)
                )
                // Expanded, the overlay also shows the product's announcements.
                if (uiState.isExpanded) {
                    (uiState.warnings + uiState.hints).forEach {
                        Text(it.text, Modifier.padding(horizontal = 16.dp, vertical = 4.dp))
                    }
                }
                if (uiState.isLoading) {
                    LoadingContent()
                }
                RoundedFilledButton(
                    stringResource(AppResourceIds.buttonConfirm),
                    Modifier.fillMaxWidth().padding(16.dp),
                    enabled = uiState.isRequestEnabled,
                ) {
                    onEvent(SolroLioUiEvent.RequestClicked)
                }
            }
        }
    }
}
