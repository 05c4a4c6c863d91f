package help

/**
 * Loads what the help screen shows.
 */
interface HelpDataProvider {
    suspend fun loadHelpData(): BaseHelpData
}
