/*
 * Sink that accepts one PhoneMetadata entry at a time.
 */
package sg;

import com.google.i18n.phonenumbers.Phonemetadata.PhoneMetadata;

interface g_2 {
    void a(PhoneMetadata metadata);
}
