/*
 * Dagger factory for a DisplayFormatter. Each get() resolves a DateTimeSnapshot, an Android
 * Context and a Locale from their providers and passes all three to
 * TimeModule.createDateFormatter. It mirrors FormatterFactory, which takes the same inputs but
 * calls createTimeFormatter and yields a DateFormatter instead.
 */
package app.format;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Locale;

public final class DisplayFormatterFactory implements Factory<DisplayFormatter> {
    private final TimeModule module;

    private final Provider<DateTimeSnapshot> snapshotProvider;

    private final Provider<Context> contextProvider;

    private final Provider<Locale> localeProvider;

    private DisplayFormatterFactory(TimeModule module,
        Provider<DateTimeSnapshot> snapshotProvider, Provider<Context> contextProvider,
        Provider<Locale> localeProvider) {
        this.module = module;
        this.snapshotProvider = snapshotProvider;
        this.contextProvider = contextProvider;
        this.localeProvider = localeProvider;
    }

    @Override
    public DisplayFormatter get() {
        // All three providers are asked again on every get(), in snapshot, context, locale order,
        // so the formatter is built from whatever they return at that moment.
        return provideDisplayFormatter(module, snapshotProvider.get(), contextProvider.get(), localeProvider.get());
    }

    public static DisplayFormatterFactory create(TimeModule module,
        Provider<DateTimeSnapshot> snapshotProvider, Provider<Context> contextProvider,
        Provider<Locale> localeProvider) {
        return new DisplayFormatterFactory(module, snapshotProvider, contextProvider, localeProvider);
    }

    public static DisplayFormatter provideDisplayFormatter(TimeModule module,
        DateTimeSnapshot snapshot, Context context, Locale locale) {
        return Preconditions.checkNotNullFromProvides(module.createDateFormatter(snapshot, context, locale));
    }
}
