package app.di.factories2;

import android.content.Context;

import s10.i_2;

public final class ContextBooleanFactory implements s10.e_2 {
    private final i_2 context;
    private final ApiResult module;

    public ContextBooleanFactory(ApiResult result, i_2 provider) {
        this.module = result;
        this.context = provider;
    }

    public static ContextBooleanFactory create(ApiResult result, i_2 provider) {
        return new ContextBooleanFactory(result, provider);
    }

    public static boolean provideBoolean(ApiResult result, Context context) {
        // Unlike the other factories here, this result does not pass through h_2.e; the primitive
        // boolean is returned as is.
        return result.isEnabled(context);
    }

    @Override
    public Boolean get() {
        // The value is boxed because get() returns an object type.
        return Boolean.valueOf(provideBoolean(this.module, (Context) this.context.get()));
    }
}
