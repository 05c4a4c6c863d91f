package help

import app.state.bindSuspendSource
import knot.Knot2
import knot.knot

internal fun createHelpKnot(loader: HelpDataProvider): Knot2 = buildKnot(loader)

private fun buildKnot(loader: HelpDataProvider) = knot {
    state {
        initial = HelpState.Loading
    }
    events {
        // The help data is loaded once and emitted as a single Loaded change.
        bindSuspendSource(
            block = {
                val data = loader.loadHelpData()
                HelpChange.Loaded(data)
            }
        )
    }
    changes {
        // Loaded is the only change, so the state moves from Loading to Loaded once.
        reduce { change ->
            when (change) {
                is HelpChange.Loaded -> reducedState(HelpState.Loaded(change.data))
            }
        }
    }
}
