/*
 * Turns the provider's payment-enabled feature flag, or any nullable Boolean, into a plain
 * boolean, with null read as false through one shared helper.
 */
package api.flags;

import com.dormeria.lib.api.v1.models.ApiProvider;

public abstract class ProviderFlags {

    public static final boolean isProviderFlagSet(ApiProvider apiProvider) {
        return readProviderFlag(apiProvider);
    }

    public static final boolean isBooleanSet(Boolean booleanValue) {
        return orFalse(booleanValue);
    }

    private static final boolean readProviderFlag(ApiProvider apiProvider) {
        // getFeatures() is dereferenced without a null check, so the provider must carry a
        // features object.
        Boolean booleanValue = apiProvider.getFeatures().getPaymentEnabled();
        return orFalse(booleanValue);
    }

    private static final boolean orFalse(Boolean v) {
        return v != null ? v.booleanValue() : false;
    }
}
