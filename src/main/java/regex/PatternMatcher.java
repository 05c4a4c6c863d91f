package regex;

import og.i_2;

/**
 * In the shown implementation, flag decides whether a match of only a prefix is accepted.
 */
public interface PatternMatcher {

    public abstract boolean matches(CharSequence charsequence, i_2 descriptor, boolean flag);
}
