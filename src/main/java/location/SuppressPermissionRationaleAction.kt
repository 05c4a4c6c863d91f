package location

/**
 * Stores that the user asked not to be told again why the app wants the location permission.
 */
typealias SuppressPermissionRationaleAction = BooleanWriter
