/*
 * Loads phone-number metadata on demand for each key into one shared g_2 store. a(key) loads at
 * most once per key: it reads a stream through the MetadataLoader, parses it into PhoneMetadata
 * entries and adds each to the store, then returns that same store.
 */
package sg;

import java.io.InputStream;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import com.google.i18n.phonenumbers.MetadataLoader;
import com.google.i18n.phonenumbers.Phonemetadata.PhoneMetadata;
import com.google.i18n.phonenumbers.metadata.init.MetadataParser;

final class a_2 implements f_2 {
    private final MetadataLoader a;
    private final MetadataParser b;
    private final g_2 c;
    private final Map d;

    a_2(MetadataLoader loader, MetadataParser parser, g_2 store) {
        this.a = loader;
        this.b = parser;
        this.c = store;
        d = new ConcurrentHashMap();
    }

    /**
     * Synchronized with a recheck, so two threads that both pass the unsynchronized check in a do
     * not load the same key twice. The key is marked only after every entry is added, so a load
     * that throws is tried again on the next call.
     */
    private synchronized void b(String regionCode) {
        if (d.containsKey(regionCode)) {
            return;
        }
        for (PhoneMetadata metadata : (Collection<PhoneMetadata>) c(regionCode)) {
            c.a(metadata);
        }
        d.put(regionCode, regionCode);
    }

    private Collection c(String regionCode) {
        try {
            InputStream stream = a.loadMetadata(regionCode);
            return b.parse(stream);
        } catch (IllegalArgumentException | IllegalStateException e) {
            throw new IllegalStateException("Failed to read file " + regionCode, e);
        }
    }

    @Override
    public g_2 a(String regionCode) {
        if (!d.containsKey(regionCode)) {
            b(regionCode);
        }
        return c;
    }
}
