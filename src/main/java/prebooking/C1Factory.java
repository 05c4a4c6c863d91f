/*
 * Dagger factory for DialogEventsFeature. Each get() pulls the ScopedFactoryHolder from its
 * provider and builds a new feature.
 */
package prebooking;

import app.contract.ScopedFactoryHolder;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class C1Factory
implements Factory<DialogEventsFeature> {
    private final Provider<ScopedFactoryHolder> source;

    private C1Factory(Provider<ScopedFactoryHolder> source) {
        this.source = source;
    }

    /**
     * Only wraps the provider. Nothing is built until get() is called.
     */
    public static C1Factory create(Provider<ScopedFactoryHolder> source) {
        return new C1Factory(source);
    }

    public static DialogEventsFeature newInstance(ScopedFactoryHolder scopedFactoryHolder) {
        return new DialogEventsFeature(scopedFactoryHolder);
    }

    @Override
    public DialogEventsFeature get() {
        return C1Factory.newInstance(this.source.get());
    }
}
