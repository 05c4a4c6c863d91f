/*
 * Builds the AES-GCM decryptor, supplying standard Base64 decoding for all its inputs.
 */
package crypto

import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi

class DecryptorFactory {

    fun createDecryptor(): DecrypterAction {
        return AesGcmDecryptor(::base64Decode)
    }

    @OptIn(ExperimentalEncodingApi::class)
    private fun base64Decode(s: String): ByteArray {
        // Throws IllegalArgumentException on malformed Base64.
        return Base64.Default.decode(s)
    }
}
