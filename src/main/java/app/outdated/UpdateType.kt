package app.outdated

/**
 * Gives the Play Core AppUpdateType int: 0 is FLEXIBLE, 1 is IMMEDIATE.
 */
val FetchMode.code: Int
    get() = when (this) {
        FetchMode.Flexible -> 0
        FetchMode.Immediate -> 1
    }
