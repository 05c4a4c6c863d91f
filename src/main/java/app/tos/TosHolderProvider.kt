/*
 * Global holder for a TosState. Reading instance before it is assigned throws
 * UninitializedPropertyAccessException.
 */
package app.tos

interface TosHolderProvider {

    val tosState: TosState

    companion object {
        lateinit var instance: TosHolderProvider
    }
}
