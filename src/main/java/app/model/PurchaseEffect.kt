package app.model

/**
 * An action a ride knot emits for the screen to carry out.
 */
sealed interface PurchaseEffect
