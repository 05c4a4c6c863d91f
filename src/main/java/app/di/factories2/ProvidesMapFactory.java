package app.di.factories2;

import java.util.Map;

import s10.h_2;

public final class ProvidesMapFactory implements s10.e_2 {
    private final ApiResult module;

    public ProvidesMapFactory(ApiResult result) {
        this.module = result;
    }

    public static ProvidesMapFactory create(ApiResult result) {
        return new ProvidesMapFactory(result);
    }

    public static Map provideMap(ApiResult result) {
        // The map comes from the module on each call, and this factory caches nothing.
        return (Map) h_2.e(result.map());
    }

    @Override
    public Map get() {
        return provideMap(this.module);
    }
}
