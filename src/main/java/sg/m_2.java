/*
 * Looks up PhoneMetadata by region code string.
 */
package sg;

import com.google.i18n.phonenumbers.Phonemetadata.PhoneMetadata;

public interface m_2 {
    PhoneMetadata a(String regionCode);
}
