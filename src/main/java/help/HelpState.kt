/*
 * The help screen is Loading until its data arrives, then Loaded with that data.
 */
package help

internal sealed class HelpState {
    data object Loading : HelpState()

    data class Loaded(val data: BaseHelpData) : HelpState()
}
