// Kotlin copy of the decompiled StringValidator.java beside it, with the typed and suspend members its Kotlin users need.
package app.profile.email

interface StringValidator {
    fun isValid(value: String): Boolean

    fun validateInput(value: String): Boolean = isValid(value)
}
