/*
 * Builds a random string from the 62 letters and digits, using SecureRandom for both the length
 * and every character.
 */
package phone.verification;

import java.security.SecureRandom;

public abstract class RandomStrings {
  public static final String generate() {
    // nextInt(248) yields 0 to 247, so the length runs from 8 to 255.
    var length = new SecureRandom().nextInt(248) + 8;
    var builder = new StringBuilder(length);
    for (int i = 0; i < length; i++) {
      builder.append("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(new SecureRandom().nextInt(62)));
    }
    return builder.toString();
  }
}
