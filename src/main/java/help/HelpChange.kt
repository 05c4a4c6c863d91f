/*
 * The changes the help knot handles; Loaded carries the data once it has been loaded.
 */
package help

internal sealed class HelpChange {
    data class Loaded(val data: BaseHelpData) : HelpChange()
}
