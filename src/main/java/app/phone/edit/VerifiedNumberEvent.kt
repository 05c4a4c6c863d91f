package app.phone.edit

/**
 * A verified number event of the edit phone number view model: the number to confirm with a PIN.
 */
internal class VerifiedNumberEvent(val phoneNumber: String)
