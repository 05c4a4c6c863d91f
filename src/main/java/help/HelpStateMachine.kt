/*
 * Builds a Knot state machine for help data that starts in Loading. It turns the provider's load
 * result into a Loaded change, and that change sets the Loaded state.
 */
package help

import app.state.bindSuspendSource
import de.halfbit.knot3.Knot
import de.halfbit.knot3.knot

internal fun createHelpKnot(loader: HelpDataProvider): Knot<HelpState, HelpChange> = buildKnot(loader)

private fun buildKnot(loader: HelpDataProvider) = knot<HelpState, HelpChange, Any> {
    state {
        initial = HelpState.Loading
    }
    events {
        bindSuspendSource(
            suspendSource = {
                val data = loader.loadHelpData()
                HelpChange.Loaded(data)
            }
        )
    }
    changes {
        // Each Loaded change replaces the state and, through only, produces no effects.
        reduce { change ->
            when (change) {
                is HelpChange.Loaded -> HelpState.Loaded(change.data).only
            }
        }
    }
}
