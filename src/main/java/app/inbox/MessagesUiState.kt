package app.inbox

import app.text.TextRef

/**
 * Represents the current state of the message list UI.
 */
internal sealed interface MessagesUiState {
    /** A flag that indicates whether the demonstrated slide should be shown when opted-in. */
    val demonstrateSlide: TriState

    /** The list of inbox messages. */
    val messages: List<SessionState>

    /** The current set of selected message ids. */
    val selectedMessageIds: Set<String>

    /** The set of message ids that have been deleted. */
    val deletedMessageIds: Set<String>

    /**
     * The initial state of the message list.
     *
     * @property demonstrateSlide A flag that indicates whether the demonstrated slide should be
     * shown when opted-in.
     */
    data class Initial(
        override val demonstrateSlide: TriState
    ) : MessagesUiState {
        // Body properties are left out of data-class equality. These are constant, so Initial
        // states compare on demonstrateSlide alone.
        override val messages: List<SessionState> = listOf()
        // No selection exists before messages are shown. Moving into this state discards any
        // earlier selection.
        override val selectedMessageIds: Set<String> = setOf()
        // Deletions are tracked only in OptedIn. Leaving that state drops them.
        override val deletedMessageIds: Set<String> = setOf()
    }

    /**
     * A state where the user has opted out.
     *
     * @property demonstrateSlide A flag that indicates whether the demonstrated slide should be
     * shown when opted-in.
     * @property optingIn A flag that indicates if the screen is currently in an opting in state.
     * @property errorText The localized error message to display when the opt-in action fails.
     */
    data class OptedOut(
        override val demonstrateSlide: TriState,
        val optingIn: Boolean,
        val errorText: TextRef?
    ) : MessagesUiState {
        /**
         * Opted-out users never see messages. These collections stay empty whatever optingIn or
         * errorText hold.
         */
        override val messages: List<SessionState> = listOf()
        override val selectedMessageIds: Set<String> = setOf()
        /**
         * Because these are constant, equality of OptedOut depends only on demonstrateSlide,
         * optingIn and errorText.
         */
        override val deletedMessageIds: Set<String> = setOf()
    }

    /**
     * A state where the user has opted-in and has messages to display.
     *
     * @property messages The list of inbox messages.
     * @property selectedMessageIds The current set of selected message ids.
     * @property deletedMessageIds The set of message ids that have been deleted.
     * @property demonstrateSlide A flag that indicates whether the demonstrated slide should be
     * shown when opted-in.
     */
    data class OptedIn(
        override val messages: List<SessionState>,
        override val selectedMessageIds: Set<String>,
        override val deletedMessageIds: Set<String>,
        override val demonstrateSlide: TriState
    ) : MessagesUiState
}
