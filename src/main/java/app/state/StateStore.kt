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
    override fun attach(knot: CompositeKnot<Any>) {
        // Mirrors every knot state into stateFlow. A null state throws here because of !!.
        knot.state.distinctUntilChanged().subscribe { stateFlow.value = it!! }
        scope.launch {
            stateFlow.drop(1)
                .collect(object : FlowCollector<Any> {
                    // Values collected from stateFlow go back into the knot as StateChange
                    // actions.
                    override suspend fun emit(value: Any) {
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
