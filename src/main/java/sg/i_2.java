/*
 * Looks up PhoneMetadata by region code or by non-geographic calling code. An l_2 turns the input
 * into a load key, and an f_2 loads that key and returns a b_2 store. The loader constructor wires
 * an a_2 with one fresh b_2, so both lookups share one store.
 */
package sg;

import com.google.i18n.phonenumbers.MetadataLoader;
import com.google.i18n.phonenumbers.Phonemetadata.PhoneMetadata;
import com.google.i18n.phonenumbers.internal.GeoEntityUtility;
import com.google.i18n.phonenumbers.metadata.init.MetadataParser;

public final class i_2 implements h_2 {
    private final l_2 a;

    private final f_2 b;

    public i_2(l_2 keyFormatter, f_2 sourceProvider) {
        this.a = keyFormatter;
        this.b = sourceProvider;
    }

    @Override
    public PhoneMetadata a(String regionCode) {
        // Only region strings accepted by GeoEntityUtility.isGeoEntity are served; others throw.
        if (!GeoEntityUtility.isGeoEntity(regionCode)) {
            throw new IllegalArgumentException(regionCode + " region code is a non-geo entity");
        }
        return ((b_2) b.a(a.a(regionCode))).c(regionCode);
    }

    @Override
    public PhoneMetadata b(int callingCode) {
        // The reverse of the region rule: only calling codes that are not geo entities are served,
        // and others throw.
        if (GeoEntityUtility.isGeoEntity(callingCode)) {
            throw new IllegalArgumentException(callingCode + " calling code belongs to a geo entity");
        }
        return ((b_2) b.a(a.a(Integer.valueOf(callingCode)))).b(callingCode);
    }

    public i_2(l_2 keyFormatter, MetadataLoader loader, MetadataParser parser) {
        this(keyFormatter, new a_2(loader, parser, new b_2()));
    }
}
