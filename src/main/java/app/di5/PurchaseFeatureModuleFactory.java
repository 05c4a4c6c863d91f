/*
 * Dagger Factory for PurchaseFeatureModule, which has no dependencies. create() always returns one
 * shared factory, and every get() or newInstance() call constructs a new module.
 */
package app.di5;

import dagger.internal.Factory;

public final class PurchaseFeatureModuleFactory implements Factory<PurchaseFeatureModule> {

    private abstract static class InstanceHolder {
        static final PurchaseFeatureModuleFactory INSTANCE = new PurchaseFeatureModuleFactory();
    }

    @Override
    public PurchaseFeatureModule get() {
        return newInstance();
    }

    public static PurchaseFeatureModuleFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static PurchaseFeatureModule newInstance() {
        return new PurchaseFeatureModule();
    }
}
