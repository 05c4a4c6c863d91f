package regex;

import com.google.i18n.phonenumbers.Phonemetadata.PhoneNumberDesc;

/**
 * Contract for checking a character sequence against a phone-number descriptor, with a flag.
 */
public interface PatternMatcher {

    public abstract boolean matches(CharSequence charsequence, PhoneNumberDesc descriptor, boolean flag);
}
