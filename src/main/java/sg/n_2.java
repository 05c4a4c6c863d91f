package sg;

public final class n_2 implements m_2 {
    private final l_2 a;
    private final f_2 b;

    public n_2(l_2 keyFormatter, f_2 sourceProvider) {
        this.a = keyFormatter;
        this.b = sourceProvider;
    }

    public n_2(l_2 keyFormatter, og.b_2 loader, rg.b_2 parser) {
        // Default wiring collects loaded entries in a store keyed by region string.
        this(keyFormatter, new a_2(loader, parser, e_2.c()));
    }
}
