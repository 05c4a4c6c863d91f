package app.model

/**
 * Asks the screen to go to [target]: a scene, a route request or a navigation signal.
 */
data class RouteEffect(val target: Any) : PurchaseEffect
