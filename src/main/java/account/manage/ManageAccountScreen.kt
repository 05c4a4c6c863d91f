/*
 * Renders the account management screen and routes its user actions. The composable collects the
 * view model's uiState with lifecycle awareness. It passes that state, together with the view
 * model's events flow, into manageAccountScreen inside a scaffold. Actions from the content and
 * the top bar's navigation icon all pass through dispatchEvent. It logs an analytics event, then
 * either navigates with the Navigator taken from the Context or, for deletion, hands off to the
 * view model. The Context must implement NavigatorProvider, or the cast throws.
 */
package account.manage

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.ViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import analytics.events.AccountConcessionCtaTap
import analytics.events.AccountEditNameCtaTap
import analytics.events.AccountScreen
import analytics.events.EditMailCtaTap
import analytics.events.MenuAccountBackCtaTap
import analytics.events.MenuAccountDeleteCtaTap
import analytics.events.MenuAccountEditNoCtaTap
import analytics.events.PermissionCtaTap
import app.compose.ScaffoldScreenContainer
import app.destination.ConcessionaryFareDestination as ConcessionDestination
import app.destination.EditMail
import app.destination.EditName
import app.destination.EditPhoneNumber
import app.destination.Privacy
import app.navigator.Navigator
import app.navigator.NavigatorProvider
import app.res.ids.StringIds
import app.ui.composables.TopAppBar
import tracking.logEvent

@Composable
fun ManageAccountScreen(
  viewModel: ViewModel = viewModel<BaseViewModel>(factory = ManageAccountViewModelFactory())
) {
  val context = LocalContext.current
  // The collected state pauses below the started lifecycle state, so state changes while stopped
  // are not collected.
  val viewState = (viewModel as BaseViewModel).uiState.collectAsStateWithLifecycle()
  // The screen event is logged once, when the content enters composition, not on each
  // recomposition.
  ScaffoldScreenContainer(content = { state, snackbarHostState ->
    LaunchedEffect(Unit) { logEvent(AccountScreen) }
    manageAccountScreen(
      state = state.value,
      snackbarHostState = snackbarHostState,
      handleEvent = { event -> handleScreenEvent(context, viewModel, event) },
      events = viewModel.events
    )
  },
    state = viewState,
    topBar = { state ->
      TopAppBar(
        title = stringResource(id = StringIds.textDone),
        onClickNavigation = {
          onDeleteClicked(context, viewModel)
        },
        loading = state.value.loading
      )
    })
}

private fun handleScreenEvent(
  context: Context,
  viewModel: BaseViewModel,
  event: ManageAccountEvent,
) {
  dispatchEvent(event, (context as NavigatorProvider).navigator, viewModel)
}

/**
 * Wired to the top bar's navigation icon; it dispatches Back, so it logs the back tap and
 * navigates back.
 */
private fun onDeleteClicked(context: Context, viewModel: BaseViewModel) =
  dispatchEvent(
    ManageAccountEvent.Back,
    (context as NavigatorProvider).navigator,
    viewModel
  )

/**
 * Each branch logs its analytics event before acting, so the tap is recorded even if navigation or
 * deletion then fails.
 */
private fun dispatchEvent(
  event: ManageAccountEvent,
  navigator: Navigator,
  viewModel: BaseViewModel
) = when (event) {
  ManageAccountEvent.Back -> {
    logEvent(MenuAccountBackCtaTap.INSTANCE)
    navigator.navigateBack()
  }

  ManageAccountEvent.EditName -> {
    logEvent(AccountEditNameCtaTap)
    navigator.navigate(EditName)
  }

  ManageAccountEvent.EditPhoneNumber -> {
    logEvent(MenuAccountEditNoCtaTap)
    navigator.navigate(EditPhoneNumber)
  }

  ManageAccountEvent.EditMail -> {
    logEvent(EditMailCtaTap)
    navigator.navigate(EditMail)
  }

  ManageAccountEvent.Privacy -> {
    logEvent(PermissionCtaTap)
    navigator.navigate(Privacy)
  }

  is ManageAccountEvent.Concession -> {
    logEvent(AccountConcessionCtaTap)
    // The discount from the event is carried into the concession destination.
    navigator.navigate(ConcessionDestination(event.discount))
  }

  // Deletion does not navigate here; the view model runs it and reports failures through its
  // events flow as a message.
  ManageAccountEvent.DeleteAccount -> {
    logEvent(MenuAccountDeleteCtaTap)
    viewModel.handleDeleteResult()
  }
}
