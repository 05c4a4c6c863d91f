/*
 * Holds composable lambdas as single shared instances: a preview of the tickets screen in its
 * loading state, and a close icon tinted with the theme's icon color.
 */
package usertickets

import androidx.compose.material.Icon
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.theme.appColors
import app.ticketing.R
import app.ticketing2.UiState as TicketUiState
import kotlinx.coroutines.flow.emptyFlow

object UserTicketingVouchersComposableSingletons {

    /**
     * Renders the screen without a view model, using a snackbar host from a newly remembered
     * scaffold state, an empty item flow and no-op handlers.
     */
    private val previewContent: @Composable () -> Unit = {
        UserTicketsContent(
            TicketUiState.Loading,
            rememberScaffoldState().snackbarHostState,
            emptyFlow(),
            onEvent = {},
            onEffect = {},
        )
    }
    val icon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_close),
            contentDescription = stringResource(R.string.close),
            tint = appColors().icon,
        )
    }

}
