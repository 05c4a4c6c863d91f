package app.di.factories2;

import android.content.Context;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ModuleContextFactory implements dagger.internal.Factory {
    private final Provider context;
    private final ApiResult module;

    public ModuleContextFactory(ApiResult result, Provider provider) {
        this.module = result;
        this.context = provider;
    }

    public static ModuleContextFactory create(ApiResult result, Provider provider) {
        return new ModuleContextFactory(result, provider);
    }

    /**
     * The result passes through Preconditions.checkNotNullFromProvides before the cast, as in the other factories here.
     */
    public static yw.a_2 provideContextSource(ApiResult result, Context context) {
        return (yw.a_2) Preconditions.checkNotNullFromProvides(result.contextSource(context));
    }

    @Override
    public yw.a_2 get() {
        // The Context is read from its provider each time get() runs, and the module is asked
        // again on every call.
        return provideContextSource(this.module, (Context) this.context.get());
    }
}
