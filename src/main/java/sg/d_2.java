package sg;

public final class d_2 implements c_2 {
    private final l_2 a;
    private final f_2 b;

    public d_2(l_2 keyFormatter, f_2 sourceProvider) {
        this.a = keyFormatter;
        this.b = sourceProvider;
    }

    public d_2(l_2 keyFormatter, og.b_2 loader, rg.b_2 parser) {
        // Default wiring collects loaded entries in a store keyed by calling code.
        this(keyFormatter, new a_2(loader, parser, e_2.b()));
    }
}
