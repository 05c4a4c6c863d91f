/*
 * Runs the message center screen as a Knot state machine. The demonstration check and the
 * marketing message stream feed changes, and a reducer turns each change into a new
 * MessagesUiState. Opting in to marketing triggers an action, and a failure of that action comes
 * back as another change. Screen events reach the machine through dispatch, except delete and
 * slide registration, which call their tasks directly. The internal state is mapped to OptInState
 * and exposed as a StateFlow, and the error texts of mapped states form a separate effects flow.
 */
package app.inbox

import androidx.lifecycle.viewModelScope
import app.async.callbacks.SuspendJob
import app.async.callbacks.SuspendTask
import app.contract.stateIn as asEventFlow
import app.format.DateFormatter
import app.format.DateTimeSnapshot
import de.halfbit.knot3.Knot
import de.halfbit.knot3.knot
import app.resources.AppResourceIds
import app.result.Result
import app.result.map
import app.state.attachMachineLogger
import app.state.bindFlowSource
import app.state.bindSuspendSource
import app.state.flowPerform
import app.text.TextRef
import app.ui.BaseViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.asFlow
import marketing.FlagTask
import marketing.IterableWorker
import marketing.ChannelStateSource as StreamMarketingMessagesAction
import de.halfbit.knot3.Effect

internal class MessageCenterViewModel(
    streamMarketingMessagesAction: StreamMarketingMessagesAction,
    shouldDemonstrateSlideMessageAction: SuspendJob,
    private val registerDemonstratedSlideMessageAction: SuspendTask,
    private val deleteMarketingMessagesAction: IterableWorker,
    private val setMarketingForUserAction: FlagTask,
    private val timeProvider: DateTimeSnapshot,
    private val timeFormatter: DateFormatter
) : BaseViewModel() {

    /**
     * Initializers run in textual order, so this knot exists before the init block registers it
     * and before state and _effects read from it.
     */
    private val _state: Knot<MessagesUiState, MessageChange> =
        knot<MessagesUiState, MessageChange, MarketingOptInState> {
            attachMachineLogger("MessageCenter")

            state {
                // The slide flag stays UNKNOWN until the suspend source below reports a result.
                initial = MessagesUiState.Initial(demonstrateSlide = TriState.UNKNOWN)
            }
            events {
                bindSuspendSource {
                    // The boolean result becomes YES or NO in whichever of the three states is
                    // current, because the reducer handles DemonstrateSlide for every state.
                    MessageChange.DemonstrateSlide(shouldDemonstrateSlideMessageAction.execute())
                }
                bindFlowSource {
                    streamMarketingMessagesAction().map {
                        when (it) {
                            // A Disabled consent state makes error() throw an
                            // IllegalStateException inside this flow, so no change is produced for
                            // it.
                            StreamMarketingMessagesAction.ConsentState.Disabled -> error("Does not support disabled inbox")
                            // Cleared is reduced to OptedOut with optingIn false and no error
                            // text, keeping only the current demonstrateSlide value.
                            StreamMarketingMessagesAction.ConsentState.Enabled.OptedOut -> MessageChange.Cleared
                            is StreamMarketingMessagesAction.ConsentState.Enabled.OptedIn -> MessageChange.MessagesLoaded(it.messages)
                        }
                    }
                }
            }
            changes {
                reduce { change ->
                    when (change) {
                        // The reducer accepts Cleared from any state and discards any messages,
                        // selection and deleted ids.
                        MessageChange.Cleared -> Effect.WithAction(MessagesUiState.OptedOut(demonstrateSlide, false, null))
                        is MessageChange.DemonstrateSlide -> when (this) {
                            is MessagesUiState.Initial -> Effect.WithAction(copy(demonstrateSlide = if (change.demonstrate) TriState.YES else TriState.NO))
                            is MessagesUiState.OptedIn -> Effect.WithAction(copy(demonstrateSlide = if (change.demonstrate) TriState.YES else TriState.NO))
                            is MessagesUiState.OptedOut -> Effect.WithAction(copy(demonstrateSlide = if (change.demonstrate) TriState.YES else TriState.NO))
                        }
                        is MessageChange.MessagesLoaded -> {
                            // Messages that are no longer streamed are kept and marked as deleted.
                            val loadedIds = change.messages.map { it.id }
                            // Example: the state holds A, B and C, and the stream sends B, C and
                            // D. A is removed, so the list becomes B, C, D and A, sorted newest
                            // first. A is dropped from the selection and added to
                            // deletedMessageIds.
                            val removedMessages = messages.filter { it.id !in loadedIds }
                            val removedIds = removedMessages.map { it.id }
                            Effect.WithAction(
                                MessagesUiState.OptedIn(
                                    (change.messages + removedMessages).sortedByDescending { it.createdAt },
                                    selectedMessageIds - removedIds,
                                    deletedMessageIds + removedIds,
                                    demonstrateSlide
                                )
                            )
                        }
                        is MessageChange.SelectMessages -> when (this) {
                            is MessagesUiState.OptedIn -> Effect.WithAction(copy(selectedMessageIds = selectedMessageIds + change.messageId))
                            else -> unexpected(change)
                        }
                        is MessageChange.SelectAllMessages -> when (this) {
                            is MessagesUiState.OptedIn -> Effect.WithAction(copy(selectedMessageIds = messages.map { it.id }.toSet() - deletedMessageIds))
                            else -> unexpected(change)
                        }
                        is MessageChange.DeselectMessages -> when (this) {
                            is MessagesUiState.OptedIn -> Effect.WithAction(copy(selectedMessageIds = selectedMessageIds - change.messageId))
                            else -> unexpected(change)
                        }
                        is MessageChange.DeselectAllMessages -> when (this) {
                            is MessagesUiState.OptedIn -> Effect.WithAction(copy(selectedMessageIds = emptySet()))
                            else -> unexpected(change)
                        }
                        is MessageChange.MarketingOptIn -> when (this) {
                            is MessagesUiState.Initial -> Effect.WithAction(this)
                            is MessagesUiState.OptedIn -> Effect.WithAction(this)
                            is MessagesUiState.OptedOut -> Effect.WithAction(
                                copy(
                                    optingIn = true,
                                    errorText = null
                                ), MarketingOptInState.OptedInToMarketing
                            )
                        }
                        is MessageChange.MarketingOptIn.ErrorOccurred -> when (this) {
                            is MessagesUiState.Initial -> Effect.WithAction(this)
                            is MessagesUiState.OptedIn -> Effect.WithAction(this)
                            is MessagesUiState.OptedOut -> Effect.WithAction(
                                copy(
                                    optingIn = false,
                                    errorText = TextRef.ofResource(
                                        AppResourceIds.marketingOptInError
                                    )
                                )
                            )
                        }
                    }
                }
            }
            actions {
                // Runs when the reducer emits OptedInToMarketing, which it does only when
                // MarketingOptIn arrives in OptedOut. At that point the state already has optingIn
                // set to true and its error cleared.
                flowPerform<MarketingOptInState.OptedInToMarketing> {
                    // A successful opt-in emits no change; only a failure is reported.
                    mapNotNull {
                        // map { null } replaces a successful result's data with null, so the
                        // Success branch yields null, which mapNotNull drops. Only Failure becomes
                        // the ErrorOccurred change.
                        when (val result = setMarketingForUserAction.execute(true).map { null }) {
                            is Result.Failure -> MessageChange.MarketingOptIn.ErrorOccurred
                            is Result.Success -> result.data
                        }
                    }
                }
            }
        }

    init {
        // Registers the knot with the base class's disposables so that its subscriptions share
        // their lifetime.
        disposables.add(_state)
    }

    /**
     * The initial value blocks until the knot's state stream emits. SharingStarted.Eagerly keeps
     * the mapping active for the whole viewModelScope.
     */
    val state: StateFlow<OptInState> = _state.state.asFlow()
        .map { it.toOptState() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, _state.state.blockingFirst().toOptState())

    /**
     * Each state that maps to a non-null errorText emits that text. The text stays in OptedOut
     * until the next opt-in attempt clears it.
     */
    private val _effects: Flow<TextRef> = _state.state.asFlow()
        .map { it.toOptState() }
        .mapNotNull { it.errorText }
        .asEventFlow(viewModelScope)

    val effects: Flow<TextRef>
        get() = _effects

    /** The name the message center screen sends its actions under. */
    fun onEvent(event: MessagesAction) = dispatch(event)

    /**
     * Each event is handled in its own coroutine in viewModelScope. Delete does not go through the
     * reducer: the list changes only when the stream later omits those ids, and the MessagesLoaded
     * branch then marks them as deleted.
     */
    fun dispatch(event: MessagesAction) {
        viewModelScope.launch {
            // Select, SelectAll, Deselect and DeselectAll are reduced only in OptedIn; in other
            // states the reducer passes them to unexpected.
            when (event) {
                is MessagesAction.Delete -> deleteMarketingMessagesAction.execute(event.messageIds)
                is MessagesAction.NamedAction -> _state.change.accept(MessageChange.SelectMessages(event.name))
                is MessagesAction.SelectAll -> _state.change.accept(MessageChange.SelectAllMessages)
                is MessagesAction.LabeledAction -> _state.change.accept(MessageChange.DeselectMessages(event.label))
                is MessagesAction.DeselectAll -> _state.change.accept(MessageChange.DeselectAllMessages)
                is MessagesAction.RegisterDemonstratedSlide -> registerDemonstratedSlideMessageAction.execute()
                is MessagesAction.OptInToMarketing -> _state.change.accept(MessageChange.MarketingOptIn)
            }
        }
    }

    /**
     * The first OptedOut argument is true whenever no opt-in is in progress.
     */
    private fun MessagesUiState.toOptState(): OptInState {
        // For OptedIn, messages kept as deleted are hidden and the rest are sorted newest first.
        // The selection is passed through as it is.
        return when (this) {
            is MessagesUiState.Initial -> OptInState.Initial
            is MessagesUiState.OptedIn -> OptInState.WithMessages(
                messages.filter { it.id !in deletedMessageIds }.sortedByDescending { it.createdAt },
                selectedMessageIds
            )
            is MessagesUiState.OptedOut -> OptInState.OptedOut(!optingIn, errorText)
        }
    }
}
