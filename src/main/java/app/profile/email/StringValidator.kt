package app.profile.email

interface StringValidator {
    fun isValid(value: String): Boolean

    fun validateInput(value: String): Boolean = isValid(value)
}
