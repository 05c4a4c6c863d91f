package app.di.factories2;

import java.util.Map;

import dagger.internal.Preconditions;

public final class ProvidesMapFactory implements dagger.internal.Factory {
    private final ApiResult module;

    public ProvidesMapFactory(ApiResult result) {
        this.module = result;
    }

    public static ProvidesMapFactory create(ApiResult result) {
        return new ProvidesMapFactory(result);
    }

    public static Map provideMap(ApiResult result) {
        // The map comes from the module on each call, and this factory caches nothing.
        return (Map) Preconditions.checkNotNullFromProvides(result.map());
    }

    @Override
    public Map get() {
        return provideMap(this.module);
    }
}
