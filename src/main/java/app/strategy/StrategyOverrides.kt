package app.strategy

/**
 * Implemented by the activity: holds the overrides of the screen shown.
 */
interface StrategyOverrides {

    var destinations: List<StrategyOverride>

    fun setStrategyOverrides(overrides: List<StrategyOverride>) {
        destinations = overrides
    }
}
