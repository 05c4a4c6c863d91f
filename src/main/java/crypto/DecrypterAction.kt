package crypto

/**
 * Decrypts a text that was encrypted with [encryptionKey]; all arguments are Base64.
 */
interface DecrypterAction {
    fun decrypt(
        iv: String,
        tag: String,
        encryptionKey: String,
        encrypted: String,
    ): String
}
