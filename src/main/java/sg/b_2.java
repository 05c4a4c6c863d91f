package sg;

final class b_2 implements g_2 {
    private final e_2 a = e_2.b();
    private final e_2 b = e_2.c();

    @Override
    public void a(og.g_2 metadata) {
        // Entries whose string key pg.a_2.b accepts go by region, others by calling code.
        if (pg.a_2.b((String) b.d().a(metadata))) {
            b.a(metadata);
        } else {
            a.a(metadata);
        }
    }

    og.g_2 b(int callingCode) {
        return a.e(Integer.valueOf(callingCode));
    }

    og.g_2 c(String regionCode) {
        return b.e(regionCode);
    }
}
