/*
 * Decrypts AES-GCM data whose key, IV, ciphertext and tag arrive as strings turned into bytes by
 * the injected decoder; decrypt re-initialises the instance's single cipher on every call before
 * running doFinal.
 */
package crypto

import kotlin.text.Charsets
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.Key
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

class AesGcmDecryptor(
    private val base64Decoder: (String) -> ByteArray,
) : DecrypterAction {
    private val cipher = Cipher.getInstance("AES/GCM/NoPadding")
    private fun decodeBytes(s: String): ByteArray = base64Decoder(s)

    private fun buildKey(keyBase64: String): Key {
        val keyBytes = decodeBytes(keyBase64)
        // copyOf keeps the first 16 bytes and zero-pads a shorter key, so the key is always 16
        // bytes (AES-128).
        val truncated = keyBytes.copyOf(16)
        return SecretKeySpec(truncated, "AES")
    }

    @Throws(
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class
    )
    override fun decrypt(
        iv: String,
        tag: String,
        encryptionKey: String,
        encrypted: String,
    ): String {
        val key = buildKey(encryptionKey)
        val ivBytes = decodeBytes(iv)
        cipher.init(
            Cipher.DECRYPT_MODE,
            key,
            GCMParameterSpec(128, ivBytes)
        )
        val cipherBytes = decodeBytes(encrypted)
        val tagBytes = decodeBytes(tag)
        // The JCE GCM cipher expects the tag appended to the ciphertext; a tag that fails
        // verification makes doFinal throw.
        val decryptedBytes = cipher.doFinal(cipherBytes + tagBytes)
        return String(decryptedBytes, Charsets.UTF_8)
    }
}
