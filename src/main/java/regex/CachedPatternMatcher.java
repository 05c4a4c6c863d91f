/*
 * Tests a string against the national-number pattern of a PhoneNumberDesc. It compiles each
 * distinct pattern once and keeps it in a PatternCache. The boolean flag decides whether a match
 * on a prefix alone is enough.
 */
package regex;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.google.i18n.phonenumbers.Phonemetadata.PhoneNumberDesc;

public final class CachedPatternMatcher implements PatternMatcher {

    /**
     * Capacity 100: once a 101st distinct pattern is compiled, the least recently used one is
     * dropped and will be recompiled if it is needed again.
     */
    private final PatternCache cache = new PatternCache(100);

    private CachedPatternMatcher() {
    }

    public static PatternMatcher create() {
        return new CachedPatternMatcher();
    }

    // A match of only a prefix counts when the flag allows it.
    private static boolean matchesPattern(CharSequence charSequence, Pattern pattern, boolean flag) {
        Matcher matcher = pattern.matcher(charSequence);
        // If even a prefix fails, the result is false whatever the flag. With pattern \d{3} and
        // input "12345", lookingAt succeeds but matches fails, so the flag is returned.
        if (!matcher.lookingAt()) {
            return false;
        }
        if (matcher.matches()) {
            return true;
        }
        return flag;
    }

    @Override
    public boolean matches(CharSequence charsequence, PhoneNumberDesc descriptor, boolean flag) {
        String s = descriptor.getNationalNumberPattern();
        // An empty pattern gives false at once and is never compiled or cached.
        if (s.length() == 0) {
            return false;
        }
        return matchesPattern(charsequence, cache.compile(s), flag);
    }
}
