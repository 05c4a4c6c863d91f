/*
 * Finds PhoneMetadata by calling code. l_2 turns the code into a load key, and f_2 returns the
 * store for that key, which is cast to e_2 and queried by the code. The loader constructor backs
 * it with an a_2 over an e_2 keyed by calling code.
 */
package sg;

import com.google.i18n.phonenumbers.MetadataLoader;
import com.google.i18n.phonenumbers.Phonemetadata.PhoneMetadata;
import com.google.i18n.phonenumbers.metadata.init.MetadataParser;

public final class d_2 implements c_2 {
    private final l_2 a;
    private final f_2 b;

    public d_2(l_2 keyFormatter, f_2 sourceProvider) {
        this.a = keyFormatter;
        this.b = sourceProvider;
    }

    @Override
    public PhoneMetadata a(int callingCode) {
        return ((e_2) b.a(a.a(Integer.valueOf(callingCode)))).e(Integer.valueOf(callingCode));
    }

    public d_2(l_2 keyFormatter, MetadataLoader loader, MetadataParser parser) {
        this(keyFormatter, new a_2(loader, parser, e_2.b()));
    }
}
