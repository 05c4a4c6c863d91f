package app.strategy

/**
 * An app-wide handling that the screen shown takes over: the terms of service prompt, and the
 * reaction to a lost authorization.
 */
enum class StrategyOverride {
    TermsOfService,
    Unauthorized,
}
