package app.di.factories2;

import android.content.Context;

import dagger.internal.Provider;

public final class ContextBooleanFactory implements dagger.internal.Factory {
    private final Provider context;
    private final ApiResult module;

    public ContextBooleanFactory(ApiResult result, Provider provider) {
        this.module = result;
        this.context = provider;
    }

    public static ContextBooleanFactory create(ApiResult result, Provider provider) {
        return new ContextBooleanFactory(result, provider);
    }

    public static boolean provideBoolean(ApiResult result, Context context) {
        // Unlike the other factories here, this result does not pass through Preconditions.checkNotNullFromProvides; the primitive
        // boolean is returned as is.
        return result.isEnabled(context);
    }

    @Override
    public Boolean get() {
        // The value is boxed because get() returns an object type.
        return Boolean.valueOf(provideBoolean(this.module, (Context) this.context.get()));
    }
}
