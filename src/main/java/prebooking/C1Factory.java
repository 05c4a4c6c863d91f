package prebooking;

import app.contract.ScopedFactoryHolder;

import s10.e_2;
import s10.i_2;

/**
 * Builds a new DialogEventsFeature on each get() from the holder the provider currently supplies.
 */
public final class C1Factory
implements e_2<DialogEventsFeature> {
    private final i_2<ScopedFactoryHolder> source;

    private C1Factory(i_2<ScopedFactoryHolder> source) {
        this.source = source;
    }

    public static C1Factory create(i_2<ScopedFactoryHolder> source) {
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
