package app.profile.email

import android.util.Patterns

/**
 * Accepts text that has the form of an email address.
 */
internal class EmailStore : StringValidator {
    override fun isValid(value: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(value).matches()
}
