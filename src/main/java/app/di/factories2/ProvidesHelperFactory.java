package app.di.factories2;

import s10.h_2;

public final class ProvidesHelperFactory implements s10.e_2 {
    private final ApiResult module;

    public ProvidesHelperFactory(ApiResult result) {
        this.module = result;
    }

    public static ProvidesHelperFactory create(ApiResult result) {
        return new ProvidesHelperFactory(result);
    }

    public static dw.e_2 provideHelper(ApiResult result) {
        return (dw.e_2) h_2.e(result.paymentHelper());
    }

    @Override
    public dw.e_2 get() {
        // Only the module is needed, and paymentHelper() is called again on every get().
        return provideHelper(this.module);
    }
}
