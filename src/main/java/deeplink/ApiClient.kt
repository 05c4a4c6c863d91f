package deeplink

/**
 * The parts of the app-link handling that the navigation needs.
 */
interface ApiClient {
    val deepLinkHandler: RecoveryHandler
}
