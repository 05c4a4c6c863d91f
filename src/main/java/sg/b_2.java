/*
 * Two-index PhoneMetadata store: field a maps entries by country calling code and field b by id,
 * each through its own e_2, and b(int) and c(String) read from the matching index.
 */
package sg;

import com.google.i18n.phonenumbers.Phonemetadata.PhoneMetadata;
import com.google.i18n.phonenumbers.internal.GeoEntityUtility;

final class b_2 implements g_2 {
    private final e_2 a = e_2.b();
    private final e_2 b = e_2.c();

    @Override
    public void a(PhoneMetadata metadata) {
        // Entries whose string key isGeoEntity accepts go by region, others by calling code.
        if (GeoEntityUtility.isGeoEntity((String) b.d().a(metadata))) {
            b.a(metadata);
        } else {
            a.a(metadata);
        }
    }

    PhoneMetadata b(int callingCode) {
        return a.e(Integer.valueOf(callingCode));
    }

    PhoneMetadata c(String regionCode) {
        return b.e(regionCode);
    }
}
