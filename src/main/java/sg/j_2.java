/*
 * Formats load keys as the prefix, an underscore, then the key's string form, after checking that
 * this string is non-empty and made only of Unicode letters or digits. Example: prefix "meta" with
 * key 44 gives "meta_44", while key "U-S" throws IllegalArgumentException.
 */
package sg;

public final class j_2 implements l_2 {
    private final String a;

    public j_2(String prefix) {
        this.a = prefix + "_";
    }

    private boolean b(String string) {
        boolean result = false;
        if (string != null && string.length() != 0) {
            int length = string.length();
            int cp;
            for (int i = 0; i < length; i += Character.charCount(cp)) {
                cp = string.codePointAt(i);
                if (!Character.isLetterOrDigit(cp)) {
                    return false;
                }
            }
            result = true;
        }
        return result;
    }

    @Override
    public String a(Object key) {
        String keyString = key.toString();
        if (!b(keyString)) {
            throw new IllegalArgumentException("Invalid key: " + keyString);
        }
        return a + key;
    }
}
