/*
 * Runs the edit-email screen as a state machine: Initializing, then Ready, then Saving, then back
 * to Ready on a failed save. On creation it loads the email data once; success produces Ready,
 * while failure emits a message and leaves the state at Initializing. A single shared events flow
 * carries two kinds of item. SaveEmailRequest messages are exposed as emailFlow of TextRef, and
 * EditEmailEvent is exposed as eventFlow of Unit. submit only edits the typed email while Ready.
 * reset moves Ready to Saving and saves in a coroutine; success emits an event, and failure emits
 * a message and restores Ready.
 */
package editemail

import androidx.lifecycle.viewModelScope
import app.contract.stateIn
import app.flow.toLoggedStateFlow
import app.result.Result.Failure
import app.result.Result.Success
import app.resources.AppResourceIds
import app.text.TextRef
import editemail.EditUserProfileAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

class EditEmailViewModel(
    private val loadEmailDataAction: EmailDataSource,
    private val editUserProfileAction: EditUserProfileAction,
) : BaseViewModel() {
    private val state = toLoggedStateFlow<EditEmailState>(
        EditEmailState.Initializing,
        viewModelScope,
        "EditEmailViewModel"
    )

    /**
     * Created with no replay, so an item emitted while nothing is collecting is not delivered
     * later.
     */
    private val events = MutableSharedFlow<Any>()
    override val uiState: StateFlow<EditEmailState> =
        state

    override val emailFlow =
        EmailStateFlow(
                events.filterIsInstance(SaveEmailRequest::class),
            ).stateIn(viewModelScope
        )

    override val eventFlow: Flow<Unit> =
        EventStateFlow(events.filterIsInstance(EditEmailEvent::class))

    init {
        viewModelScope.launch {
            // Only Initializing triggers a load; the Ready and Saving branches write back the
            // value they already hold.
            when (val s = state.value) {
                EditEmailState.Initializing -> {
                    state.value = when (val result = loadEmailDataAction.fetchEmail()) {
                        is Failure -> {

                            events.emit(
                                SaveEmailRequest(
                                    TextRef.ofResource(AppResourceIds.loadFailedMessage)
                                )
                            )


                            // s is Initializing here, so after a failed load the state stays
                            // Initializing, and submit or reset would then throw.
                            s
                        }

                        is Success -> {
                            // allowBlank is true only when newsletter, receipt and emailRequired
                            // are all false; for example, newsletter true with the others false
                            // gives allowBlank false.
                            result.data.userProfile.let { userProfile ->
                                EditEmailState.Ready(
                                    email = userProfile.emailAddress,
                                    previousEmail = userProfile.emailAddress,
                                    allowBlank = !(userProfile.newsletter || userProfile.receipt || result.data.emailRequired)
                                )
                            }
                        }
                    }
                }

                is EditEmailState.Ready -> {
                    state.value = s
                }

                is EditEmailState.Saving -> {
                    state.value = s
                }
            }
        }

    }

    override fun submit(email: String) {
        when (val s = state.value) {
            is EditEmailState.Ready -> state.value = s.copy(email = email.trim())
            else -> error("Unexpected state $s")
        }
    }

    override fun reset() {
        when (val s = state.value) {
            is EditEmailState.Ready -> {
                // The switch to Saving happens before the coroutine launches, so a second reset
                // call during the save finds Saving and throws.
                state.value =
                    EditEmailState.Saving(s.email, s.allowBlank)
            }

            else -> error("Unexpected state $s")
        }
        viewModelScope.launch {
            val s = state.value
            if (s !is EditEmailState.Saving) error("Unexpected state $s")

            // Saves the email captured in Saving; on success the state stays Saving and only the
            // event is emitted.
            when (val result = editUserProfileAction.execute(email = s.email)) {
                is Success -> {
                    events.emit(EditEmailEvent)
                }

                is Failure -> {
                    events.emit(
                        SaveEmailRequest(
                            result.error.message
                        )
                    )
                    // Both email and previousEmail become the attempted email, so the value loaded
                    // at start is no longer kept.
                    state.value = EditEmailState.Ready(
                        s.email,
                        s.email,
                        s.allowBlank
                    )
                }
            }
        }
    }

    // Emits Unit for every event received from the source.
    private class EventStateFlow(
        val source: Flow<EditEmailEvent>,
    ) : Flow<Unit> {
        /**
         * Each collect starts a fresh collection of the filtered events, mapping every
         * EditEmailEvent to Unit.
         */
        override suspend fun collect(collector: FlowCollector<Unit>) {
            source.collect(EventStateCollector(collector))
        }

        private class EventStateCollector(val collector: FlowCollector<Unit>) :
            FlowCollector<EditEmailEvent> {
            override suspend fun emit(value: EditEmailEvent) {
                collector.emit(Unit)

            }
        }
    }

    // Emits the message carried by each request.
    private class EmailStateFlow(
        val source: Flow<SaveEmailRequest>,
    ) : Flow<TextRef> {
        override suspend fun collect(collector: FlowCollector<TextRef>) {
            source.collect(EmailStateCollector(collector))
        }

        private class EmailStateCollector(val collector: FlowCollector<TextRef>) :
            FlowCollector<SaveEmailRequest> {
            /**
             * Forwards only the message of each request; the request object itself is not passed
             * on.
             */
            override suspend fun emit(value: SaveEmailRequest) {
                collector.emit(value.message)

            }
        }
    }
}
