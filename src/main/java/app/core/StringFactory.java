/*
 * Factory that returns the module's getProductId string unchanged.
 */
package app.core;

import dagger.internal.Factory;

public final class StringFactory implements Factory {
    private final SolroLioModule provider;

    private StringFactory(SolroLioModule solroLioModule) {
        this.provider = solroLioModule;
    }

    public static StringFactory create(SolroLioModule solroLioModule) {
        return new StringFactory(solroLioModule);
    }

    public static String provideString(SolroLioModule solroLioModule) {
        // Unlike the other module factories in this package, there is no null check here, so a
        // null product id passes straight through to the caller.
        return solroLioModule.getProductId();
    }

    @Override
    public String get() {
        return provideString(this.provider);
    }
}
