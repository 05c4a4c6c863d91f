package app.inbox

/**
 * The changes the message center's state machine reduces.
 */
internal sealed interface MessageChange {
    /** The user opted out: messages and selection are dropped. */
    data object Cleared : MessageChange

    /** Whether the slide should be demonstrated. */
    data class DemonstrateSlide(val demonstrate: Boolean) : MessageChange

    /** The messages streamed for an opted-in user. */
    data class MessagesLoaded(val messages: Collection<SessionState>) : MessageChange

    data class SelectMessages(val messageId: String) : MessageChange

    data object SelectAllMessages : MessageChange

    data class DeselectMessages(val messageId: String) : MessageChange

    data object DeselectAllMessages : MessageChange

    /** The user asked to opt in to marketing. */
    data object MarketingOptIn : MessageChange {
        /** Opting in failed. */
        data object ErrorOccurred : MessageChange
    }
}
