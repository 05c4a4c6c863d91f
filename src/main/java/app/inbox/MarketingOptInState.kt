package app.inbox

/**
 * Represents the user's opt-in to marketing.
 */
internal sealed class MarketingOptInState {
    /** Opts the user in to marketing. */
    data object OptedInToMarketing : MarketingOptInState()
}
