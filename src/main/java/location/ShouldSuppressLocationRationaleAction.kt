package location

/**
 * Whether the user asked not to be told again why the app wants the location permission.
 */
typealias ShouldSuppressLocationRationaleAction = BooleanReader
