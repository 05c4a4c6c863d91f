/*
 * Finds PhoneMetadata by region code. l_2 formats the code into a load key, and f_2 returns the
 * store, cast to e_2 and read by the region code itself. The loader constructor backs it with an
 * a_2 over an id-keyed e_2.
 */
package sg;

import com.google.i18n.phonenumbers.MetadataLoader;
import com.google.i18n.phonenumbers.Phonemetadata.PhoneMetadata;
import com.google.i18n.phonenumbers.metadata.init.MetadataParser;

public final class n_2 implements m_2 {
    private final l_2 a;
    private final f_2 b;

    public n_2(l_2 keyFormatter, f_2 sourceProvider) {
        this.a = keyFormatter;
        this.b = sourceProvider;
    }

    @Override
    public PhoneMetadata a(String regionCode) {
        return ((e_2) b.a(a.a(regionCode))).e(regionCode);
    }

    public n_2(l_2 keyFormatter, MetadataLoader loader, MetadataParser parser) {
        this(keyFormatter, new a_2(loader, parser, e_2.c()));
    }
}
