package sg;

public final class i_2 implements h_2 {
    private final l_2 a;

    private final f_2 b;

    public i_2(l_2 keyFormatter, f_2 sourceProvider) {
        this.a = keyFormatter;
        this.b = sourceProvider;
    }

    @Override
    public og.g_2 a(String regionCode) {
        // Only region strings accepted by pg.a_2.b are served; others throw.
        if (!pg.a_2.b(regionCode)) {
            throw new IllegalArgumentException(regionCode + " region code is a non-geo entity");
        }
        // The cast holds only when the provider's store is a b_2, as the three-argument
        // constructor wires it.
        return ((b_2) b.a(a.a(regionCode))).c(regionCode);
    }

    @Override
    public og.g_2 b(int callingCode) {
        if (pg.a_2.a(callingCode)) {
            throw new IllegalArgumentException(callingCode + " calling code belongs to a geo entity");
        }
        return ((b_2) b.a(a.a(Integer.valueOf(callingCode)))).b(callingCode);
    }

    public i_2(l_2 keyFormatter, og.b_2 loader, rg.b_2 parser) {
        this(keyFormatter, new a_2(loader, parser, new b_2()));
    }
}
