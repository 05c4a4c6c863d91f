/*
 * Each step of adding a card is a singleton state. Success is nested inside Creating but extends
 * CardSetupState directly, so code matches it as a separate state.
 */
package app.addcard

sealed class CardSetupState {

    @Suppress("MagicNumber")
    data object Initialising : CardSetupState()

    @Suppress("MagicNumber")
    data object Ready : CardSetupState()

    @Suppress("MagicNumber")
    data object Saving : CardSetupState()

    @Suppress("MagicNumber")
    data object Creating : CardSetupState() {

        data object Success : CardSetupState()
    }

    @Suppress("MagicNumber")
    data object Complete : CardSetupState()
}
