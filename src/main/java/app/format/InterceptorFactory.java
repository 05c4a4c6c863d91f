/*
 * Dagger factory for an OkHttp Interceptor. Each get() takes a ZonedDateTimeStore from its
 * provider and passes it to TimeModule.createTimeInterceptor. ClockFactory feeds the same store
 * type to createOffsetAdapter, so if the provider hands out one shared store, the interceptor and
 * the Clock both work against it.
 */
package app.format;

import okhttp3.Interceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * A {@link Factory} implementation which provides instances of type {@link Interceptor}.
 */
public final class InterceptorFactory implements Factory<Interceptor> {
    private final TimeModule module;

    private final Provider<ZonedDateTimeStore> holderProvider;

    private InterceptorFactory(TimeModule module,
        Provider<ZonedDateTimeStore> holderProvider) {
        this.module = module;
        this.holderProvider = holderProvider;
    }

    @Override
    public Interceptor get() {
        return provideInterceptor(module, holderProvider.get());
    }

    public static InterceptorFactory create(TimeModule module,
        Provider<ZonedDateTimeStore> holderProvider) {
        return new InterceptorFactory(module, holderProvider);
    }

    public static Interceptor provideInterceptor(TimeModule module,
        ZonedDateTimeStore holder) {
        return Preconditions.checkNotNullFromProvides(module.createTimeInterceptor(holder));
    }
}
