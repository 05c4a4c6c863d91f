/*
 * Models the SEPA screen as loading, failed, or ready with the form fields, the company and the
 * current save operation.
 */
package app.bootstrap2

sealed class SepaState {

    data object Loading : SepaState()

    data object Failed : SepaState()

    data class Ready(
        val name: String,
        val email: String,
        val company: String,
        val iban: String = "",
        val operation: SaveState = SaveState.Idle,
    ) : SepaState()
}
