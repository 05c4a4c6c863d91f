/*
 * Renders the user tickets screen: a top bar, voucher lists once loaded, and a modal bottom sheet
 * showing the ticket carried in a Success state's message. Taps leave through onClick as
 * UserTicketsAction values, and error clearing leaves through onEvent. Three effects connect the
 * pieces: errors become indefinite snackbars, each new state opens or closes the sheet, and each
 * change in sheet visibility can report a dismissal and sets the window brightness.
 */
package usertickets

import android.app.Activity
import android.content.Context
import android.view.Window
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.contract.collectWith
import app.resources.AppResourceIds
import app.text.TextRef
import app.ticketing2.StringIds2
import app.ticketing2.UiState
import app.ui.composables.TopAppBar
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.Flow
import ticket.ui.UserTicketBottomSheet

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun UserTicketsContent(
  state: UiState,
  snackbarHostState: SnackbarHostState,
  errors: Flow<TextRef>,
  onClick: (UserTicketsAction) -> Unit,
  onEvent: (UserTicketsEvent) -> Unit,
) {
  // Because skipHalfExpanded is set, show() goes straight to fully expanded, so the sheet is
  // either hidden or fully open.
  val modalSheetState =
    rememberModalBottomSheetState(
      initialValue = ModalBottomSheetValue.Hidden,
      skipHalfExpanded = true,
    )

  ModalBottomSheetLayout(
    sheetContent = {
      when (state) {
        // The sheet has no content while loading, and none for a Success state whose message is
        // null.
        UiState.Loading -> {}
        is UiState.Success -> state.message?.let { UserTicketBottomSheet(it) }
      }
    },
    sheetState = modalSheetState,
    sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
  ) {
    Column(modifier = Modifier.fillMaxSize()) {
      TopAppBar(
        title = stringResource(StringIds2.userTicketsTitle),
        loading = state is UiState.Loading,
        onClickNavigation = { onClick(UserTicketsAction.Back) },
        onRetry = { onClick(UserTicketsAction.Retry) },
      )
      // Only a Success state fills the area below the bar; while loading it stays blank.
      when (state) {
        UiState.Loading -> {}
        is UiState.Success ->
          ticket.ui.AbstractUserTicketsReadyState(
            activeVouchers = state.activeVouchers.toImmutableList(),
            inactiveVouchers = state.inactiveVouchers.toImmutableList(),
            showMore = state.showMore,
            onVoucherSelected = { voucher -> onClick(UserTicketsAction.VoucherSelected(voucher)) },
            onVoucherIdClick = { voucherId -> onClick(UserTicketsAction.VoucherIdClick(voucherId)) },
            onVoucherIdAction = { voucherId -> onClick(UserTicketsAction.VoucherIdAction(voucherId)) },
            onClearErrors = { onEvent(UserTicketsEvent.ClearErrors) },
          )
      }
    }
  }

  val context = LocalContext.current

  // Keyed on Unit, this collection starts once and is not restarted by state changes. Each
  // snackbar stays until it is acted on or dismissed, and showSnackbar suspends until then.
  LaunchedEffect(Unit) {
    errors.collectWith {
      val msg = it.resolve(context)
      val actionLabel = context.getString(AppResourceIds.snackbarActionLabel)
      snackbarHostState.showSnackbar(msg, actionLabel, duration = SnackbarDuration.Indefinite)
    }
  }

  // This reruns for every new state. When neither helper matches, the sheet is left alone; for
  // example, Loading never moves it.
  LaunchedEffect(state) {
    when {
      shouldShowSheet(state, modalSheetState) -> modalSheetState.show()
      shouldHideSheet(state, modalSheetState) -> modalSheetState.hide()
    }
  }

  // This also runs on first composition. A Success state with the sheet still hidden therefore
  // sends SheetDismissed at once, and brightness is set to -1 at start.
  LaunchedEffect(modalSheetState.isVisible) {
    if (!modalSheetState.isVisible && state is UiState.Success) {
      onClick(UserTicketsAction.SheetDismissed)
    }
    if (modalSheetState.isVisible) {
      // 1f is full brightness while a ticket is shown. -1f hands brightness back to the user's
      // system preference.
      context.setScreenBrightness(1f)
    } else {
      context.setScreenBrightness(-1f)
    }
  }
}

private fun Context.setScreenBrightness(screenBrightness: Float) {
  // If the context is not itself an Activity, for example a wrapper, nothing happens.
  val window: Window = (this as? Activity)?.window ?: return
  window.attributes.screenBrightness = screenBrightness
  // Assigning the attributes back is what makes the window apply the new brightness; changing the
  // field alone is not enough.
  window.attributes = window.attributes
}

// The sheet is hidden although the state carries a ticket to show.
@OptIn(ExperimentalMaterialApi::class)
private fun shouldShowSheet(state: UiState, sheetState: ModalBottomSheetState): Boolean =
  state is UiState.Success && state.message != null && !sheetState.isVisible

// The sheet is visible although the state carries no ticket anymore.
@OptIn(ExperimentalMaterialApi::class)
private fun shouldHideSheet(state: UiState, sheetState: ModalBottomSheetState): Boolean =
  state is UiState.Success && state.message == null && sheetState.isVisible
