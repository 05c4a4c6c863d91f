/*
 * Dagger factory for an ItemFormatter. Each get() obtains a DisplayFormatter from its provider and
 * passes it to TimeModule.createRangeFormatter, so range formatting is built on the single-time
 * formatter. A null from the module makes checkNotNullFromProvides throw.
 */
package app.format;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ItemFormatterFactory implements Factory<ItemFormatter> {
    private final TimeModule module;

    /**
     * Resolved anew on every get().
     */
    private final Provider<DisplayFormatter> formatterProvider;

    private ItemFormatterFactory(TimeModule module,
        Provider<DisplayFormatter> formatterProvider) {
        this.module = module;
        this.formatterProvider = formatterProvider;
    }

    @Override
    public ItemFormatter get() {
        return provideItemFormatter(module, formatterProvider.get());
    }

    public static ItemFormatterFactory create(TimeModule module,
        Provider<DisplayFormatter> formatterProvider) {
        return new ItemFormatterFactory(module, formatterProvider);
    }

    public static ItemFormatter provideItemFormatter(TimeModule module,
        DisplayFormatter formatter) {
        return Preconditions.checkNotNullFromProvides(module.createRangeFormatter(formatter));
    }
}
