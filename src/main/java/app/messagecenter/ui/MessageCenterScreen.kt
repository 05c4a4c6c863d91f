/*
 * Connects the message-center view model to a scaffold. Its state is collected with lifecycle
 * awareness and handed both to MessageCenterContent and to the top bar. User actions go back to
 * the view model as MessagesAction events or become calls on the remembered navigator.
 */
package app.messagecenter.ui

import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import app.compose.ScaffoldScreenContainer
import app.destination.MessageCenter
import app.inbox.MessagesAction as Event
import app.inbox.MessageCenterViewModel
import app.inbox.MessagesViewModelFactory
import app.navigation.rememberNavigator

@Composable
fun MessageCenterScreen(
    viewModel: ViewModel? = viewModel<MessageCenterViewModel>(factory = MessagesViewModelFactory)
) {
    // The parameter must be a MessageCenterViewModel; null or any other ViewModel fails this cast.
    viewModel as MessageCenterViewModel
    val navigator = rememberNavigator()
    // Collection pauses while the lifecycle is below STARTED, and the last value is kept.
    val state = viewModel.state.collectAsStateWithLifecycle()
    // Inside the lambdas, the state parameter shadows the outer one, and values are read from its
    // value property.
    ScaffoldScreenContainer(
        { state, snackbarHostState ->
            MessageCenterContent(
                state = state.value,
                snackbarHostState = snackbarHostState,
                errors = viewModel.effects,
                onEvent = viewModel::onEvent,
                onClickEnableMarketingFeatures = {
                    viewModel.onEvent(Event.OptInToMarketing)
                },
                onClickMessage = { message -> navigator.navigate(MessageCenter.Message(message.token)) }
            )
        },
        state,
        topBar = { state ->
            messageCenterTopAppBar(
                onNavigateBack = navigator::navigateBack,
                onDeselectAll = { viewModel.onEvent(Event.DeselectAll) },
                onSelectAll = { viewModel.onEvent(Event.SelectAll) },
                onDelete = { viewModel.onEvent(Event.Delete(state.value.selectedMessageIds)) },
                isActionEnabled = state.value.isActionEnabled,
                selectedCount = state.value.selectedMessageIds.size
            )
        }
    )
}
