package location

/**
 * The location component's stored permission-rationale flag.
 */
typealias LocationCache = ShouldSuppressLocationRationaleAction
