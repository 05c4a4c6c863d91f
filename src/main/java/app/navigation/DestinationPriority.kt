package app.navigation

/**
 * How strongly a destination claims the screen; declared from lowest to highest, so comparisons
 * follow the rank.
 */
internal enum class DestinationPriority {
    Low,
    Medium,
    High,
}
