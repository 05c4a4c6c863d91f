/*
 * Looks up PhoneMetadata by country calling code.
 */
package sg;

import com.google.i18n.phonenumbers.Phonemetadata.PhoneMetadata;

public interface k_2 {
    PhoneMetadata b(int callingCode);
}
