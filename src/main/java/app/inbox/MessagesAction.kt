package app.inbox

/**
 * Represents actions that occur in inbox.
 */
internal sealed interface MessagesAction {
    /** Base class for actions that carry a name. */
    abstract class NamedAction : MessagesAction {
        /**
         * Being abstract rather than sealed, these can be extended outside this file. A `when`
         * over MessagesAction must therefore treat them as whole branches.
         */
        abstract val name: String
    }

    /**
     * Base class for actions that carry a label.
     */
    abstract class LabeledAction : MessagesAction {
        abstract val label: String
    }

    /** Registers that the slide demonstration has been shown to the user. */
    data object RegisterDemonstratedSlide : MessagesAction

    /** An action that will be performed to opt in user to marketing message. */
    data object OptInToMarketing : MessagesAction

    /** An action triggered when the user selects all inbox messages. */
    data object SelectAll : MessagesAction

    /** An action triggered when the user deselects all inbox messages. */
    data object DeselectAll : MessagesAction

    /** An action triggered when the user deletes a specific subset of inbox messages. */
    data class Delete(val messageIds: Set<String>) : MessagesAction
}
