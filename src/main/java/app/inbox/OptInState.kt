package app.inbox

import app.text.TextRef

/** Represents the state of the opt-in screen. */
internal sealed class OptInState {
    /**
     * Every state supplies these values, so the screen can read them without branching on the
     * state type.
     */
    abstract val isActionEnabled: Boolean

    abstract val errorText: TextRef?

    abstract val selectedMessageIds: Set<String>

    /** The initial state of the opt-in screen. */
    data object Initial : OptInState() {
        override val isActionEnabled: Boolean = false

        override val errorText: TextRef? = null

        // The initial state never has a selection or an error, and its action is disabled.
        override val selectedMessageIds: Set<String> = setOf()
    }

    /**
     * A state for when the user has opted out.
     *
     * @property actionEnabled Determines whether the opt-in action button is currently enabled.
     * @property errorText The localized error message to display when the opt-in action fails.
     */
    data class OptedOut(
        val actionEnabled: Boolean,
        override val errorText: TextRef?
    ) : OptInState() {
        override val isActionEnabled: Boolean = false

        /**
         * An opted-out user has no messages, so nothing can be selected.
         */
        override val selectedMessageIds: Set<String> = setOf()
    }

    /**
     * A state for when the user is opted in and has messages in their inbox.
     *
     * @property messages The list of [SessionState] that the user has in their inbox.
     * @property selectedMessageIds Represents the current selected messages.
     */
    data class WithMessages(
        val messages: List<SessionState>,
        override val selectedMessageIds: Set<String>
    ) : OptInState() {
        /**
         * True while at least one message is still loading. It is false for an empty list. Being
         * derived from messages, it needs no separate place in equals.
         */
        override val isActionEnabled: Boolean = messages.any { it.isLoading }

        /**
         * This state never carries an error.
         */
        override val errorText: TextRef? = null
    }
}
