package app.state

import logging.LogLevel
import logging.Logger
import t10.ActionBuilder
import t10.KnotBuilder
import t10.Machine
import t10.StateBuilder

/**
 * Hooks state, change and action logging into a store knot under one tag.
 */
public fun KnotBuilder.attachStoreLogger(tag: String) {
    d {
        attachStateTracker(tag, this)
    }
    c {
        attachStoreChangeLogger(tag, this)
    }
    a {
        attachStoreActionLogger(tag, this)
    }
}

/**
 * Machine counterpart of attachStoreLogger. It logs state, change and action values with the same
 * tag.
 */
public fun Machine.attachMachineLogger(tag: String) {
    e {
        attachStateLogger(tag, this)
    }
    c {
        attachChangeLogger(tag, this)
    }
    a {
        attachActionLogger(tag, this)
    }
}

private fun attachStateLogger(tag: String, state: StateBuilder) {
    state.d {
        logStateValue(tag, it)
    }
}

private fun logStateValue(tag: String, value: Any?) {
    // The level is checked first, so the message string is only built when INFO is enabled.
    if (Logger.isEnabled(LogLevel.INFO)) {
        Logger.info(tag, "state: $value")
    }
}


private fun attachChangeLogger(tag: String, changes: Machine.ChangeBuilder) {
    changes.g {
        logChangeValue(tag, it)
    }
}

private fun logChangeValue(tag: String, value: Any?) {
    // Same INFO guard as the state logger. Interpolation is skipped when the level is off.
    if (Logger.isEnabled(LogLevel.INFO)) {
        Logger.info(tag, "change: $value")
    }
}

private fun attachActionLogger(tag: String, actions: ActionBuilder) {
    actions.b {
        logActionValue(tag, it)
    }
}

private fun logActionValue(tag: String, value: Any?) {
    // Same INFO guard. Actions are prefixed "action:" so they can be told apart from states and
    // changes under one tag.
    if (Logger.isEnabled(LogLevel.INFO)) {
        Logger.info(tag, "action: $value")
    }
}

private fun attachStateTracker(tag: String, state: StateBuilder) {
    state.d {
        logTrackedState(tag, it)
    }
}

private fun logTrackedState(tag: String, value: Any?) {
    // The store state tracker logs with the same "state:" prefix as the machine logger.
    if (Logger.isEnabled(LogLevel.INFO)) {
        Logger.info(tag, "state: $value")
    }
}

private fun attachStoreChangeLogger(tag: String, changes: KnotBuilder.ChangesBuilder) {
    changes.b {
        logStoreChange(tag, it)
    }
}

private fun logStoreChange(tag: String, value: Any?) {
    if (Logger.isEnabled(LogLevel.INFO)) {
        Logger.info(tag, "change: $value")
    }
}

private fun attachStoreActionLogger(tag: String, actions: KnotBuilder.ActionsBuilder) {
    actions.a {
        logStoreAction(tag, it)
    }
}

private fun logStoreAction(tag: String, value: Any?) {
    if (Logger.isEnabled(LogLevel.INFO)) {
        Logger.info(tag, "action: $value")
    }
}
