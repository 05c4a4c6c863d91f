/*
 * Runs the app's navigation as a Knot state machine whose state is either a single destination or
 * a back stack of layers. The state is restored from SavedStateHandle at startup and written back
 * after every change. The action methods each push one NavigationChange into the store. The
 * reducer turns that change into a new state and sometimes a DetectWorkflow effect. That effect
 * runs the workflow detector and feeds its outcome back as WorkflowResult, Start or Dismiss, so
 * detection and reduction form a loop. Message-center items and parsed app links arrive as Replace
 * changes, and views read the loading flag and the flattened destination list.
 */
package app.navigation

import android.content.Intent
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import de.halfbit.knot3.knot
import deeplink.RecoveryHandler
import destination.DefaultDestination
import app.destination.Destination
import app.destination.MessageCenter
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.plusAssign
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.asFlow
import logging.logError
import logging.logInfo
import logging.logWarning
import app.core.di.FlowSource
import navigationmodel.NavigationChange
import navigationmodel.NavigationEffect
import navigationmodel.NavigationState
import app.startup.WorkflowStep
import app.state.attachMachineLogger as debugName
import app.state.flowPerform
import app.state.bindFlowSource as logMessageCenterStream

/**
 * The same key is read once when the store starts and written on every state emission, so both
 * sides must stay in step.
 */
private const val NAVIGATION_SAVED_STATE_KEY = "navigation_state"

internal class NavigationViewModel(
    private val detectWorkflow: WorkflowStep,
    private val appLinkParser: RecoveryHandler,
    private val messageCenterStreamer: FlowSource,
    private val savedStateHandle: SavedStateHandle,
    private val initialState: NavigationState = NavigationState.Single(),
) : NavigationActions() {
    /**
     * The store is created with the ViewModel and added to disposables, so disposing them also
     * stops the state machine.
     */
    private val store = knot<NavigationState, NavigationChange, NavigationEffect> {
        debugName("Navigation")

        state {
            // A saved state wins over the constructor's initialState, so a recreated process
            // resumes where it was instead of starting fresh.
            val stateToStart = savedStateHandle.get<NavigationState>(NAVIGATION_SAVED_STATE_KEY)
                ?: initialState

            logWarning { "Navigation starting with state: $stateToStart" }

            initial = stateToStart
            // Every emitted state is stored, so the saved copy always matches the latest state;
            // NavigationState must therefore be a type SavedStateHandle can hold.
            watchAll { state ->
                savedStateHandle[NAVIGATION_SAVED_STATE_KEY] = state
                logWarning { "Saving Navigation State: $state" }
            }
        }

        events {
            // Each message-center item becomes a Replace change, so it goes through the same
            // priority rules as app links.
            logMessageCenterStream { messageCenterFlow() }
        }

        changes {
            // The receiver is the current state; `only` yields a state with no effect, while `+
            // effect` also schedules that effect.
            reduce { change ->
                when (change) {
                    NavigationChange.Refresh -> {
                        // Only a single destination that is not already detecting starts a detection
                        if (this is NavigationState.Single && !detecting) {
                            copy(detecting = true) + NavigationEffect.DetectWorkflow
                        } else {
                            only
                        }
                    }

                    // Start comes from a connectivity failure and only marks loading, with no
                    // effect, so detection is not retried until another change triggers it;
                    // meanwhile isReady reports false.
                    NavigationChange.Start -> {
                        when (this) {
                            is NavigationState.Single -> copy(loading = true).only
                            is NavigationState.Stack -> copy(loading = true).only
                        }
                    }

                    // Dismiss clears loading but always schedules a new detection, so a
                    // GenericFailure outcome leads straight into another detect call.
                    NavigationChange.Dismiss -> {
                        when (this) {
                            // Dismiss triggers DetectWorkflow
                            is NavigationState.Single -> {
                                copy(loading = false) + NavigationEffect.DetectWorkflow
                            }

                            // Dismiss triggers DetectWorkflow
                            is NavigationState.Stack -> {
                                copy(loading = false) + NavigationEffect.DetectWorkflow
                            }
                        }
                    }

                    is NavigationChange.WorkflowResult -> {
                        // In the Single case a null destination falls back to DefaultDestination,
                        // and the stored target is passed along. In the Stack case a null
                        // destination pops a workflow when more than one exists, for example
                        // backStack size 2 goes to startBack; otherwise the default is placed on
                        // top. A root workflow (replace = true) goes on top, and any other
                        // destination is merged forward.
                        when (this) {
                            is NavigationState.Single -> {
                                startWorkflow(change.destination ?: DefaultDestination(), target)
                            }

                            is NavigationState.Stack -> {
                                val destination = change.destination
                                if (destination == null) {
                                    if (backStack.size > 1) {
                                        startBack(this)
                                    } else {
                                        addAsTopDestination(DefaultDestination())
                                    }
                                } else if (change.replace) {
                                    addAsTopDestination(destination)
                                } else {
                                    copy(backStack = backStack.navigateForwardAndMerge(destination)).only
                                }
                            }
                        }
                    }

                    is NavigationChange.NavigateTo -> {
                        // NavigateTo is only defined for Stack; in Single state error() throws
                        // IllegalStateException and the change is not applied.
                        when (this) {
                            is NavigationState.Stack -> {
                                copy(backStack = backStack.navigateForward(change.destination)).only
                            }
                            else -> error("Unexpected $change in $this")
                        }
                    }

                    // A replacement held back by a lower-priority Replace is applied here: it is
                    // merged forward and cleared. Without one, the top workflow is popped, or
                    // detection runs again when it is the last one.
                    NavigationChange.Finish -> {
                        when (this) {
                            is NavigationState.Single -> only
                            is NavigationState.Stack -> {
                                if (replacement == null) {
                                    if (backStack.size > 1) {
                                        startBack(this)
                                    } else {
                                        // No workflow to go back to, redirect at workflow level
                                        this + NavigationEffect.DetectWorkflow
                                    }
                                } else {
                                    copy(
                                        backStack = backStack.navigateForwardAndMerge(replacement),
                                        replacement = null,
                                    ).only
                                }
                            }
                        }
                    }

                    is NavigationChange.NavigateInto -> {
                        // Like NavigateTo, this throws in Single state; the destination goes
                        // through addDestinationOnNewPage rather than navigateForward.
                        when (this) {
                            is NavigationState.Stack -> {
                                copy(backStack = backStack.addDestinationOnNewPage(change.destination)).only
                            }
                            else -> error("Unexpected $change in $this")
                        }
                    }

                    is NavigationChange.Navigate -> {
                        // The destination is added through addDestination; in Single state this
                        // also throws.
                        when (this) {
                            is NavigationState.Stack -> {
                                copy(backStack = backStack.addDestination(change.destination)).only
                            }
                            else -> error("Unexpected $change in $this")
                        }
                    }

                    is NavigationChange.NavigateToPage -> {
                        // In Single state the destination is stored and detection runs again; in
                        // Stack state it is placed on top directly, with no detection.
                        when (this) {
                            is NavigationState.Single -> {
                                copy(destination = change.destination) + NavigationEffect.DetectWorkflow
                            }

                            is NavigationState.Stack -> addAsTopDestination(change.destination)
                        }
                    }

                    // A top layer with several destinations loses only its last one, for example
                    // [A, B] becomes [A]. A layer with one destination pops the whole workflow
                    // when more remain. On the very last workflow the stack is left unchanged and
                    // detection runs instead.
                    NavigationChange.NavigateBack -> {
                        when (this) {
                            is NavigationState.Single -> only
                            is NavigationState.Stack -> {
                                val positionBackStack = backStack.getTopLayer()
                                // single position
                                if (positionBackStack.destinations.size == 1) {
                                    if (backStack.size > 1) {
                                        startBack(this)
                                    } else {
                                        logInfo { "Current NavigationState: $this" }
                                        logError {
                                            "NavigateBack called on last workflow. Did you mean to call finishWorkflow()?"
                                        }

                                        this + NavigationEffect.DetectWorkflow
                                    }
                                } else {
                                    copy(backStack = backStack.removeTopDestination()).only
                                }
                            }
                        }
                    }

                    is NavigationChange.Replace -> {
                        // In Single state the destination is kept as the target for the next
                        // WorkflowResult. In Stack state it is compared with the priority of the
                        // last destination in the top layer. For example, current 5 and incoming 3
                        // means it waits in replacement until Finish. Incoming 5 or higher is
                        // shown at once, because the comparison is strict.
                        when (this) {
                            is NavigationState.Single -> copy(target = change.destination).only
                            is NavigationState.Stack -> {
                                val currentTopLayer = backStack.getTopLayer().destinations.last()
                                if (currentTopLayer.priority > change.destination.priority) {
                                    // Replace when the current top layer has a higher priority
                                    copy(replacement = change.destination).only
                                } else {
                                    addAsTopDestination(change.destination)
                                }
                            }
                        }
                    }
                }
            }
        }

        actions {
            // mapLatest cancels a detect call still in progress when a newer DetectWorkflow effect
            // arrives, so only the latest outcome becomes a change.
            flowPerform<NavigationEffect.DetectWorkflow> {
                mapLatest { _ ->
                    when (val status = detectWorkflow.detect()) {
                        is WorkflowStep.Outcome.Success -> {
                            // A root workflow is reported as replace = true, which makes the Stack
                            // branch put it on top instead of merging it forward.
                            NavigationChange.WorkflowResult(
                                destination = status.destination,
                                replace = status.isRootWorkflow,
                            )
                        }
                        is WorkflowStep.Outcome.ConnectivityFailure -> NavigationChange.Start
                        WorkflowStep.Outcome.GenericFailure -> NavigationChange.Dismiss
                    }
                }
            }
        }
    }.also { disposables += it }

    /**
     * Only the loading flag is exposed, and distinctUntilChanged emits just when it flips, for
     * example false, true, false, not repeated trues.
     */
    private val navigationStates = store.state
        .map(StateSelector())
        .distinctUntilChanged()

    override fun onDetach() {}

    override fun getNavigationStates(): Observable<Boolean> {
        return navigationStates
    }

    private fun messageCenterFlow(): Flow<NavigationChange> {
        return messageCenterStreamer.stream().map { NavigationChange.Replace(MessageCenter.Message(it)) }
    }

    /**
     * Each read of this property builds a new StateFlow. blockingFirst blocks the caller until the
     * store emits, and it seeds the flow with that emission. WhileSubscribed stops the upstream
     * collection once no collector remains.
     */
    override val uiEffects: StateFlow<List<Destination>>
        get() = store.state
            .asFlow()
            .map { it.listItems }
            .stateIn(
                viewModelScope,
                SharingStarted.WhileSubscribed(),
                store.state.blockingFirst().listItems,
            )

    /**
     * The first state is read by blocking the caller; only a Single state that is not loading
     * counts as ready, and a Stack state is never ready.
     */
    override fun isReady() = when (val state = store.state.firstOrError().blockingGet()) {
        is NavigationState.Single -> !state.loading
        else -> false
    }

    override fun handleAppLink(intent: Intent) {
        // Parsing runs in viewModelScope, so it is cancelled when the ViewModel is cleared; a null
        // result is dropped without any change.
        viewModelScope.launch {
            val result = appLinkParser.parse(intent)
            if (result != null) {
                // A parsed link is treated as a Replace, so on a stack it may wait behind a
                // higher-priority destination until Finish.
                val change = NavigationChange.Replace(result)
                store.change.accept(change)
            }
        }
    }

    override fun onDismiss() {
        // This leads to the same path as a GenericFailure outcome: loading is cleared and
        // detection runs again.
        store.change.accept(NavigationChange.Dismiss)
    }

    override fun refresh() {
        // Refresh starts detection only in Single state when not already detecting; otherwise it
        // leaves the state unchanged.
        store.change.accept(NavigationChange.Refresh)
    }

    override fun onFinish() {
        // Finish applies any pending replacement first; popping a workflow happens only when there
        // is none.
        store.change.accept(NavigationChange.Finish)
    }

    override fun navigate(destination: Destination) {
        store.change.accept(NavigationChange.Navigate(destination))
    }

    override fun replace(destination: Destination) {
        // This sends NavigateTo, not the Replace change, so it skips the priority check and throws
        // in Single state.
        store.change.accept(NavigationChange.NavigateTo(destination))
    }

    override fun navigateInto(destination: Destination) {
        store.change.accept(NavigationChange.NavigateInto(destination))
    }

    override fun navigateBack() {
        // On the last workflow with a single destination, this logs an error and starts detection
        // instead of going back.
        store.change.accept(NavigationChange.NavigateBack)
    }

    override fun navigateToPage(destination: Destination) {
        // This is the only action method that behaves the same way in both state kinds, without
        // throwing.
        store.change.accept(NavigationChange.NavigateToPage(destination))
    }

    // All destinations shown for a state: the single destination, or every layer of the back stack
    private val NavigationState.listItems: List<Destination>
        get() = when (this) {
            is NavigationState.Single -> listOf(destination ?: DefaultDestination())
            is NavigationState.Stack -> backStack.flatMap { it.destinations }
        }

    /**
     * The function class lets map take the loading projection for both state variants without a
     * lambda.
     */
    private class StateSelector : (NavigationState) -> Boolean {
        override fun invoke(state: NavigationState) = state.loading
    }
}
