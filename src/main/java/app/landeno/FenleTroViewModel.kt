/*
 * Loads the user's notification channels once when the view model is created, turns them into a
 * Ready state of checkable channel types, and on each toggle sends the complete set of checked
 * types to the updater. All screen state lives in one MutableStateFlow that starts as Init with
 * loading shown. Errors are not kept in state; they are pushed into a separate message source
 * created from StateFactoryHolder. Toggles are ignored until the initial load has produced Ready,
 * and the init load treats finding Ready as impossible.
 */
package app.landeno

import androidx.lifecycle.viewModelScope
import app.contract.StateFactoryHolder
import app.flow.toLoggedStateFlow
import app.model.state.NotificationSettingsUpdate
import app.notifications.NotificationChannelsFetcher
import app.notifications.NotificationSettingsUpdater
import app.resources.AppResourceIds
import app.result.Result
import app.text.TextRef
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.Logger
import logging.logWarning

internal class FenleTroViewModel(
    private val loadInitialDataAction: NotificationChannelsFetcher,
    private val updateUserNotificationsAction: NotificationSettingsUpdater,
) : BaseFenleTroViewModel() {
    /**
     * Starts in Init with showLoading true so the screen shows progress while the init coroutine
     * is still fetching.
     */
    private val _state: MutableStateFlow<ChannelState> = ChannelState.Init(showLoading = true).toLoggedStateFlow(viewModelScope, "FenleTro")
    override val state: StateFlow<ChannelState> = _state
    /**
     * Both failure paths emit into this repository, and messages exposes what it provides, so
     * errors reach the UI as one-off messages rather than as part of state.
     */
    private val repository = StateFactoryHolder.factory.create()
    override val messages = repository.provideSource()

    init {
        viewModelScope.launch {
            // Runs inside viewModelScope, so the fetch is cancelled if the view model is cleared
            // before it returns.
            val result = loadInitialDataAction.fetchNotificationChannels()
            when (result) {
                is Result.Success -> {
                    // Only Init is expected here because toggleChannelType returns early until
                    // Ready exists; finding Ready makes error() throw inside the coroutine.
                    when (val currentState = _state.value) {
                        is ChannelState.Init -> _state.value = ChannelState.Ready(
                            channelTypes = buildChannelStates(
                                availableChannelTypes = result.data.availableChannelTypes,
                                selectedChannelTypes = result.data.enabledChannelTypes,
                                emailStatus = result.data.emailStatus,
                            ),
                            showLoading = false,
                        )
                        is ChannelState.Ready -> error("Unexpected state: $currentState")
                    }
                }
                is Result.Failure -> {
                    "FenleTro".logWarning { "Failed to load initial data" }
                    // The error is emitted before the state changes, and the state stays Init with
                    // loading off, so later toggles keep being ignored.
                    repository.emit(result.error)
                    when (val currentState = _state.value) {
                        is ChannelState.Init -> _state.value = ChannelState.Init(showLoading = false)
                        is ChannelState.Ready -> error("Unexpected state: $currentState")
                    }
                }
            }
        }
    }

    override fun toggleChannelType(channelType: ChannelState.Ready.ChannelType) {
        viewModelScope.launch {
            val currentState = state.value
            // Returns early while still in Init, so a toggle before the data loads, or after a
            // failed load, has no effect.
            if (currentState !is ChannelState.Ready) return@launch

            // The spinner is set from the pre-toggle snapshot, and the checkboxes stay unchanged
            // until the updater answers.
            _state.value = currentState.copy(showLoading = true)

            // Flips only the entry whose type matches. For example, with [A checked, B unchecked],
            // toggling B gives [A checked, B checked].
            val newChannelTypes = currentState.channelTypes.map { type ->
                if (type.type == channelType.type) type.copy(isChecked = !type.isChecked) else type
            }
            // Sends the full list of checked types, not a single change, so in the example above
            // enabledPushTypes is [A, B].
            val input = NotificationSettingsUpdate(enabledPushTypes = newChannelTypes.filter { it.isChecked }.map { it.type })
            val result = updateUserNotificationsAction
                .updateSettings(input)

            when (result) {
                is NotificationSettingsUpdater.UpdateSettingsResult.Error -> {
                    "FenleTro".logWarning { "Failed to update user notification settings" }
                    // When the error carries no message, the default error text resource is shown
                    // instead.
                    val errorMessage = result.errorMessage ?: TextRef.ofResource(AppResourceIds.defaultErrorMessage)
                    repository.emit(errorMessage)
                    // Restores the pre-toggle snapshot with loading off, so the checkbox returns
                    // to its old value.
                    _state.value = currentState.copy(showLoading = false)
                }
                NotificationSettingsUpdater.UpdateSettingsResult.Success -> {
                    // Only on success does the flipped list become state, in a new Ready with
                    // loading off.
                    val newState = ChannelState.Ready(channelTypes = newChannelTypes, showLoading = false)
                    _state.update { newState }
                }
            }
        }
    }
}
