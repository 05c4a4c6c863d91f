/*
 * Gives app.strategy.StrategyOverrides another name in this package.
 */
package terms

typealias TrackingCallbacks = app.strategy.StrategyOverrides
