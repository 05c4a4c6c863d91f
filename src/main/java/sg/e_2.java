package sg;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * Concurrent store keyed by whatever the extractor derives from each entry.
 */
final class e_2 implements g_2 {
    private final ConcurrentMap a = new ConcurrentHashMap();
    private final c_2 b;

    interface c_2 {
        Object a(og.g_2 metadata);
    }

    private e_2(c_2 keyExtractor) {
        this.b = keyExtractor;
    }

    static e_2 b() {
        return new e_2(new c_2() {
            @Override
            public Integer a(og.g_2 metadata) {
                return Integer.valueOf(metadata.a());
            }
        });
    }

    static e_2 c() {
        return new e_2(new c_2() {
            @Override
            public String a(og.g_2 metadata) {
                return metadata.d();
            }
        });
    }

    @Override
    public void a(og.g_2 metadata) {
        // A later entry with an equal key replaces the earlier one.
        a.put(b.a(metadata), metadata);
    }

    c_2 d() {
        return b;
    }

    og.g_2 e(Object key) {
        // ConcurrentHashMap rejects null keys, so a null key is answered with null here.
        if (key != null) {
            return (og.g_2) a.get(key);
        }
        return null;
    }
}
