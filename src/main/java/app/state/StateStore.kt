package app.state

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import t10.ActionRegistry
import t10.Knot
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.drop

public class StateStore(
    private val stateFlow: MutableStateFlow<Any>,
    private val scope: CoroutineScope
) : BookingFlow {
    override fun attach(knot: Knot) {
        // Mirrors every knot state into stateFlow. A null state throws here because of !!.
        knot.state.q().i0 { stateFlow.value = it!! }
        scope.launch {
            stateFlow.drop(1)
                .collect(object : FlowCollector<Any> {
                    // Values collected from stateFlow go back into the knot as StateChange
                    // actions.
                    override suspend fun emit(value: Any) {
                        knot.e().accept(StateChange(value))
                    }
                })
        }

        knot.g {
            registerStateHandler()
        }
    }

    private fun ActionRegistry.registerStateHandler() {
        b {
            registerChanges()
        }
    }

    private fun ActionRegistry.ActionBuilder.registerChanges() {
        // Each StateChange is handed to a with the state it carries.
        c<StateChange> { _, change ->
            a(change.state)
        }
    }

    public data class StateChange(val state: Any)
}
