/*
 * Loads the user's first and last name, lets each be edited and then saves both, moving state from
 * Loading to Ready and, during a save, to Saving. State sits in one settable flow exposed as
 * events, while error messages and the save-completed signal share one event flow that is split by
 * type into uiState and currentStep. Until the load in init finishes, and while Saving, every
 * input or save call throws.
 */
package app.editname

import androidx.lifecycle.viewModelScope
import app.editname.EditNameState.Loading
import app.editname.EditNameState.Ready
import app.editname.EditNameState.Saving
import app.contract.stateIn as toEventFlow
import app.flow.toLoggedStateFlow
import app.resources.AppResourceIds
import app.result.Result
import app.text.TextRef
import app.user.EditUserProfileAction
import app.user.GetUserProfileAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class EditNameViewModel(
    private val getUserProfileAction: GetUserProfileAction,
    private val editUserProfileAction: EditUserProfileAction
) : ScreenViewModel() {

    /**
     * Starts at Loading, and only the methods below write it.
     */
    private val state = toLoggedStateFlow<EditNameState>(Loading, viewModelScope, "EditNameViewModel")
    private val scope: StateFlow<EditNameState> get() = state
    /**
     * Carries NameUpdate and SaveCompleted. With no replay or buffer, emit waits for current
     * collectors, and an event sent while nothing collects is lost.
     */
    private val eventFlow = MutableSharedFlow<Any>()
    private val userNameFlow: Flow<TextRef> =
        eventFlow.filterIsInstance(NameUpdate::class).map { update ->
            update.text
        }

    /**
     * Emits Unit for each SaveCompleted, so collectors only learn that a save succeeded.
     */
    private val navigation: Flow<Any> =
        eventFlow.filterIsInstance(SaveCompleted::class).map { Unit }

    override val uiState: Flow<TextRef> = userNameFlow.toEventFlow(viewModelScope)

    override val currentStep: Flow<Any>
        get() = navigation

    override val events: StateFlow<EditNameState>
        get() = scope

    init {
        viewModelScope.launch {
            when (val result = getUserProfileAction.execute()) {
                is Result.Success -> {
                    val profile = result.data
                    // Null names become empty strings, so Ready always holds non-null text.
                    state.value = Ready(profile.firstName ?: "", profile.lastName ?: "")
                }

                is Result.Failure -> {
                    // The error is emitted before leaving Loading, so the state stays Loading
                    // until current collectors have taken it.
                    eventFlow.emit(NameUpdate(TextRef.ofResource(AppResourceIds.errorMessage)))
                    // Falls back to empty names so the user can still type and save after a failed
                    // load.
                    state.value = Ready("", "")
                }
            }
        }
    }

    override fun onInputChanged(firstName: String) {
        when (val current = state.value) {
            is Ready -> {
                // Leading spaces are dropped on each change, so blank input stays empty; the rest is
                // trimmed when it is saved.
                state.value = current.copy(firstName = firstName.trimStart())
            }

            Loading -> {
                error("Unexpected state: $current")
            }

            is Saving -> {
                error("Unexpected state: $current")
            }
        }
    }

    /**
     * Same rules as onInputChanged, but for the last name.
     */
    override fun onAction(lastName: String) {
        when (val current = state.value) {
            is Ready -> {
                state.value = current.copy(lastName = lastName.trimStart())
            }

            Loading -> {
                error("Unexpected state: $current")
            }

            is Saving -> {
                error("Unexpected state: $current")
            }
        }
    }

    override fun onRetry() {
        when (val current = state.value) {
            is Ready -> {
                viewModelScope.launch {
                    // The values sent are those captured from Ready when onRetry was called, trimmed. While
                    // Saving, further input or retry calls throw.
                    state.value = Saving(current.firstName, current.lastName)
                    when (editUserProfileAction.execute(current.firstName.trim(), current.lastName.trim())) {
                        is Result.Failure -> {
                            eventFlow.emit(NameUpdate(TextRef.ofResource(AppResourceIds.errorMessage)))
                            // On failure the error is sent and the captured Ready values are
                            // restored, so edits and another save can follow.
                            state.value = current
                        }

                        is Result.Success -> {
                            // On success the state is left as Saving, so later input or save calls
                            // throw.
                            eventFlow.emit(SaveCompleted)
                        }
                    }
                }
            }

            Loading -> {
                error("Unexpected state: $current")
            }

            is Saving -> {
                error("Unexpected state: $current")
            }
        }
    }
}
