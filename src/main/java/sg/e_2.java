/*
 * PhoneMetadata index on a ConcurrentHashMap whose key comes from a pluggable extractor: b() keys
 * by calling code as an Integer, and c() keys by id string. a(metadata) stores the entry under its
 * extracted key, replacing any earlier entry with that key, and e(key) reads it back.
 */
package sg;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import com.google.i18n.phonenumbers.Phonemetadata.PhoneMetadata;

final class e_2 implements g_2 {
    private final ConcurrentMap a = new ConcurrentHashMap();
    private final c_2 b;

    interface c_2 {
        Object a(PhoneMetadata metadata);
    }

    private e_2(c_2 keyExtractor) {
        this.b = keyExtractor;
    }

    static e_2 b() {
        return new e_2(new c_2() {
            @Override
            public Integer a(PhoneMetadata metadata) {
                return Integer.valueOf(metadata.getCountryCode());
            }
        });
    }

    static e_2 c() {
        return new e_2(new c_2() {
            @Override
            public String a(PhoneMetadata metadata) {
                return metadata.getId();
            }
        });
    }

    @Override
    public void a(PhoneMetadata metadata) {
        a.put(b.a(metadata), metadata);
    }

    c_2 d() {
        return b;
    }

    /**
     * A null key returns null rather than reaching ConcurrentHashMap, which throws on null keys.
     */
    PhoneMetadata e(Object key) {
        if (key != null) {
            return (PhoneMetadata) a.get(key);
        }
        return null;
    }
}
