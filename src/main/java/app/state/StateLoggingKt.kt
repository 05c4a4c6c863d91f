/*
 * Adds INFO-level logging of state, changes and actions to knot builders: attachStoreLogger does
 * this for a composite knot and attachMachineLogger for a single knot. Each one opens the state,
 * changes and actions sections of its builder and registers a watchAll callback in each section.
 * That callback prefixes the value and logs it under the given tag. Every log helper first checks
 * that INFO is enabled.
 */
package app.state

import logging.LogLevel
import logging.Logger
import de.halfbit.knot3.ActionsBuilder
import de.halfbit.knot3.CompositeKnotBuilder
import de.halfbit.knot3.KnotBuilder
import de.halfbit.knot3.StateBuilder

public fun CompositeKnotBuilder<*>.attachStoreLogger(tag: String) {
    state {
        attachStateTracker(tag, this)
    }
    changes {
        attachStoreChangeLogger(tag, this)
    }
    actions {
        attachStoreActionLogger(tag, this)
    }
}

public fun KnotBuilder<*, *, *>.attachMachineLogger(tag: String) {
    state {
        attachStateLogger(tag, this)
    }
    changes {
        attachChangeLogger(tag, this)
    }
    actions {
        attachActionLogger(tag, this)
    }
}

private fun attachStateLogger(tag: String, state: StateBuilder<*>) {
    state.watchAll {
        logStateValue(tag, it)
    }
}

private fun logStateValue(tag: String, value: Any?) {
    // The check comes before the string template, so the value's toString runs only when INFO
    // logging is on.
    if (Logger.isEnabled(LogLevel.INFO)) {
        Logger.info(tag, "state: $value")
    }
}


private fun attachChangeLogger(tag: String, changes: KnotBuilder.ChangesBuilder<*, *, *>) {
    changes.watchAll {
        logChangeValue(tag, it)
    }
}

private fun logChangeValue(tag: String, value: Any?) {
    if (Logger.isEnabled(LogLevel.INFO)) {
        Logger.info(tag, "change: $value")
    }
}

private fun attachActionLogger(tag: String, actions: ActionsBuilder<*, *>) {
    actions.watchAll {
        logActionValue(tag, it)
    }
}

private fun logActionValue(tag: String, value: Any?) {
    if (Logger.isEnabled(LogLevel.INFO)) {
        Logger.info(tag, "action: $value")
    }
}

/**
 * Store state lines use the same "state:" prefix as attachStateLogger, so store and machine output
 * can be told apart only by the tag.
 */
private fun attachStateTracker(tag: String, state: StateBuilder<*>) {
    state.watchAll {
        logTrackedState(tag, it)
    }
}

private fun logTrackedState(tag: String, value: Any?) {
    if (Logger.isEnabled(LogLevel.INFO)) {
        Logger.info(tag, "state: $value")
    }
}

private fun attachStoreChangeLogger(tag: String, changes: CompositeKnotBuilder.ChangesBuilder<*>) {
    changes.watchAll {
        logStoreChange(tag, it)
    }
}

private fun logStoreChange(tag: String, value: Any?) {
    if (Logger.isEnabled(LogLevel.INFO)) {
        Logger.info(tag, "change: $value")
    }
}

private fun attachStoreActionLogger(tag: String, actions: CompositeKnotBuilder.ActionsBuilder<*>) {
    actions.watchAll {
        logStoreAction(tag, it)
    }
}

private fun logStoreAction(tag: String, value: Any?) {
    if (Logger.isEnabled(LogLevel.INFO)) {
        Logger.info(tag, "action: $value")
    }
}
