/*
 * Draws the payments overview screen: a top bar, the payment sections and an optional promo
 * dialog, all placed inside a modal bottom sheet layout. The sheet is driven by
 * viewState.selectionMode. A keyed effect opens the sheet when a mode appears and hides it when
 * the mode clears, while swipe-dismissal reports back through onUiEvent. Local showBanner state
 * links a redeem-code tap in the sheet to the promo dialog. A second effect runs once and turns
 * the errors flow into snackbars.
 */
package payments.overview.ui

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.contract.collectWith
import app.resources.AppResourceIds
import app.text.TextRef
import app.ui.composables.TopAppBar
import app.ui.event.CheckoutEvent
import app.ui.event.OverviewStrings
import app.ui.event.ViewState
import app.lorveria.ServiceCreditPromoDialog
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.Flow
import tracking.logEvent
import analytics.events.MenuPaymentBackCtaTap

/**
 * Content composable for the payments overview screen.
 *
 * It renders the UI, forwards events via callbacks and shows errors in the snackbar.
 *
 * @param viewState The current view state.
 * @param snackbarHostState The snackbar host state for showing messages and errors.
 * @param errors The flow of error messages to display in the snackbar.
 * @param onUiEvent The callback to invoke when a UI event is triggered (e.g., button clicks).
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun PaymentsOverviewContent(
    viewState: ViewState,
    snackbarHostState: SnackbarHostState,
    errors: Flow<TextRef>,
    onUiEvent: (CheckoutEvent) -> Unit,
) {
    // Captured once so string resources can be resolved inside non-composable lambdas and
    // coroutines below.
    val context = LocalContext.current
    // Held only in this composition, so it resets to false if the screen leaves composition.
    var showBanner by remember { mutableStateOf(false) }

    // Only swipes are vetoed here: a non-hidden target is rejected while selectionMode is null, so
    // an empty sheet cannot be opened.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = { newValue ->
            // If the user swipes down to dismiss, treat it as "Cancel" / "Close"
            if (newValue == ModalBottomSheetValue.Hidden) {
                onUiEvent(CheckoutEvent.OnHideOptionsClicked)
                // Returning true always lets the sheet close; whether it reopens depends on the
                // next selectionMode.
                true
            } else {
                // Allow open only when we actually have content (selectionMode non-null)
                viewState.selectionMode != null
            }
        },
        skipHalfExpanded = true,
    )
    
    // The sheet content is empty when selectionMode is null, which matches the guard in
    // confirmValueChange.
    ModalBottomSheetLayout(
        sheetContent = {
            viewState.selectionMode?.let { mode ->
                SelectionContent(
                    model = mode,
                    onActionButtonClicked = { event ->
                        if (event is CheckoutEvent.OnRedeemCodeClicked) {
                            // The flag is set before the event is forwarded, so the dialog appears
                            // on the next recomposition whatever onUiEvent does.
                            showBanner = true
                        }
                        
                        onUiEvent(event)
                    },
                    modifier = Modifier.navigationBarsPadding(),
                    onCloseClicked = { onUiEvent(CheckoutEvent.OnHideOptionsClicked) }
                )
            }
        },
        sheetState = sheetState,
        sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
    ) {
        Column(
            modifier = Modifier.fillMaxSize()
        ) {
            // The tap is logged before OnBackClicked is dispatched. The spinner tracks
            // viewState.isLoading.
            TopAppBar(
                title = stringResource(OverviewStrings.title),
                loading = viewState.isLoading,
                onClickNavigation = {
                    logEvent(MenuPaymentBackCtaTap)
                    onUiEvent(CheckoutEvent.OnBackClicked)
                }
            )

            // The same callback serves both parameters, so value changes and other section events
            // both arrive as CheckoutEvent.
            PaymentOverviewSections(
                sections = viewState.sections.toImmutableList(),
                onValueChanged = onUiEvent,
                onEvent = onUiEvent
            )
            
            if (showBanner) {
                // showSnackbar suspends, so onSnackbarRequest must be a suspend lambda.
                // OnCodeRedeemed is sent before the snackbar, and the Indefinite snackbar stays
                // until the user dismisses it.
                ServiceCreditPromoDialog(
                    onSnackbarRequest = { title, message ->
                        onUiEvent(CheckoutEvent.OnCodeRedeemed)
                        snackbarHostState.showSnackbar(
                            title.resolve(context),
                            message.resolve(context),
                            SnackbarDuration.Indefinite
                        )
                    },
                    onDismiss = { showBanner = false },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                )
            }
        }
    }

    // React to selectionMode changes to show/hide sheet
    LaunchedEffect(viewState.selectionMode) {
        // The visibility checks stop a redundant show or hide. For example, a mode set while the
        // sheet is already visible does nothing.
        if (viewState.selectionMode != null && !sheetState.isVisible) {
            sheetState.show()
        } else if (viewState.selectionMode == null && sheetState.isVisible) {
            sheetState.hide()
        }
    }

    // The Unit key starts collection once per entry into composition, and it is cancelled when the
    // screen leaves.
    LaunchedEffect(Unit) {
        // showSnackbar suspends until dismissed, so with Indefinite duration each later error
        // waits for the previous one to be closed.
        errors.collectWith { text ->
            snackbarHostState.showSnackbar(
                text.resolve(context),
                context.getString(AppResourceIds.error_snackbar_action),
                duration = SnackbarDuration.Indefinite
            )
        }
    }
}
