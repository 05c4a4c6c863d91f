package app.booking;

/**
 * The factory is a lazily created singleton, but each get() returns a new CentroidCalculator.
 */
public final class EmptyStateFactory implements dagger.internal.Factory {
    public static EmptyStateFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static CentroidCalculator newInstance() {
        return new CentroidCalculator();
    }

    @Override
    public CentroidCalculator get() {
        return newInstance();
    }

    private abstract static class InstanceHolder {
        static final EmptyStateFactory INSTANCE = new EmptyStateFactory();
    }
}
