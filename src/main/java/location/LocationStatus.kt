package location

/**
 * The location component's flow of the user's location while permission is granted.
 */
typealias LocationStatus = MyLocationFlowProvider
