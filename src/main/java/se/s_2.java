/*
 * Aead that seals data with XChaCha20-Poly1305, using a fresh random nonce for each message and
 * storing that nonce in front of the ciphertext, so decrypt can recover it from the input alone.
 * Key checks are left to the wrapped Tink primitive's constructor.
 */
package se;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.aead.internal.InsecureNonceXChaCha20Poly1305;
import com.google.crypto.tink.subtle.Random;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.util.Arrays;

public final class s_2 implements Aead {

  private final InsecureNonceXChaCha20Poly1305 a;

  public s_2(byte[] key) throws GeneralSecurityException {
    a = new InsecureNonceXChaCha20Poly1305(key);
  }

  // Output layout: 24-byte nonce, then the sealed data with its 16 extra bytes.
  @Override
  public byte[] encrypt(final byte[] plaintext, final byte[] associatedData) throws GeneralSecurityException {
    // Example: a 10-byte plaintext gives a 50-byte buffer (10 + 24 + 16), and the cipher writes
    // from the buffer's position, just past the nonce.
    ByteBuffer ciphertext = ByteBuffer.allocate(plaintext.length + 24 + 16);
    byte[] iv = Random.randBytes(24);
    ciphertext.put(iv);
    a.encrypt(ciphertext, iv, plaintext, associatedData);
    return ciphertext.array();
  }

  @Override
  public byte[] decrypt(final byte[] ciphertext, final byte[] associatedData) throws GeneralSecurityException {
    // Anything shorter than the nonce plus the 16-byte tag cannot be valid, so it is rejected
    // before slicing.
    if (ciphertext.length < 24 + 16) {
      throw new GeneralSecurityException("ciphertext too short");
    }
    byte[] iv = Arrays.copyOf(ciphertext, 24);
    ByteBuffer ct = ByteBuffer.wrap(ciphertext, 24, ciphertext.length - 24);
    return a.decrypt(ct, iv, associatedData);
  }

}
