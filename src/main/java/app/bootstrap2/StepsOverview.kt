package app.bootstrap2

/**
 * What the SEPA form starts from: the account holder's name and email and the company text the
 * mandate names.
 */
data class StepsOverview(
    val name: String,
    val email: String,
    val company: String,
)
