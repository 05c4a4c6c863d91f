/*
 * Keeps a MutableStateFlow and a composite knot's state in sync in both directions. attach pushes
 * each distinct knot state into the flow and records it in knotState. A coroutine feeds outside
 * writes back into the knot as StateChange changes, and a primed delegate reduces each StateChange
 * to the state it carries. Each call to attach adds another subscription and collector.
 */
package app.state

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import de.halfbit.knot3.CompositeKnot
import de.halfbit.knot3.DelegateBuilder
import de.halfbit.knot3.Effect
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.drop

public class StateStore(
    private val stateFlow: MutableStateFlow<Any>,
    private val scope: CoroutineScope
) : BookingFlow<Any> {
    @Volatile
    private var knotState: Any? = null

    override fun attach(knot: CompositeKnot<Any>) {
        knot.state.distinctUntilChanged().subscribe {
            knotState = it
            stateFlow.value = it!!
        }
        scope.launch {
            // A StateFlow replays its current value to a new collector; drop(1) skips that
            // replayed value.
            stateFlow.drop(1)
                .collect(object : FlowCollector<Any> {
                    // Latest values written to stateFlow from outside go back into the knot
                    // as StateChange actions.
                    override suspend fun emit(value: Any) {
                        // This skips values the flow has already moved past, and values that just
                        // came from the knot, so the knot's own updates are not echoed back into
                        // it.
                        if (value != stateFlow.value || value == knotState) return
                        knot.change.accept(StateChange(value))
                    }
                })
        }

        knot.registerPrime<Any, Any> {
            registerStateHandler()
        }
    }

    private fun DelegateBuilder<Any, Any, Any>.registerStateHandler() {
        changes {
            registerChanges()
        }
    }

    private fun DelegateBuilder.ChangesBuilder<Any, Any, Any>.registerChanges() {
        // Each StateChange is reduced to the state it carries.
        reduce<StateChange> { change ->
            Effect.WithAction(change.state)
        }
    }

    public data class StateChange(val state: Any)
}
