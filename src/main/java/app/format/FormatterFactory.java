/*
 * Dagger factory for the DateFormatter. Each get() fetches a DateTimeSnapshot, a Context and a
 * Locale from its providers and hands them to TimeModule.createTimeFormatter, with no caching in
 * between.
 */
package app.format;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Locale;

public final class FormatterFactory implements Factory<DateFormatter> {
    private final TimeModule module;

    private final Provider<DateTimeSnapshot> snapshotProvider;

    private final Provider<Context> contextProvider;

    private final Provider<Locale> localeProvider;

    private FormatterFactory(TimeModule module,
        Provider<DateTimeSnapshot> snapshotProvider, Provider<Context> contextProvider,
        Provider<Locale> localeProvider) {
        this.module = module;
        this.snapshotProvider = snapshotProvider;
        this.contextProvider = contextProvider;
        this.localeProvider = localeProvider;
    }

    @Override
    public DateFormatter get() {
        return provideFormatter(module, snapshotProvider.get(), contextProvider.get(), localeProvider.get());
    }

    public static FormatterFactory create(TimeModule module,
        Provider<DateTimeSnapshot> snapshotProvider, Provider<Context> contextProvider,
        Provider<Locale> localeProvider) {
        return new FormatterFactory(module, snapshotProvider, contextProvider, localeProvider);
    }

    /**
     * Being static, this method can be called with values already in hand and no factory instance.
     * A null result from createTimeFormatter makes checkNotNullFromProvides throw a
     * NullPointerException.
     */
    public static DateFormatter provideFormatter(TimeModule module,
        DateTimeSnapshot snapshot, Context context, Locale locale) {
        return Preconditions.checkNotNullFromProvides(module.createTimeFormatter(snapshot, context, locale));
    }
}
