package app.booking;

/**
 * The factory is a lazily created singleton, but each get() returns a new AreaCentroidCalculator.
 */
public final class EmptyStateFactory implements dagger.internal.Factory {
    public static EmptyStateFactory create() {
        return InstanceHolder.INSTANCE;
    }

    /** The same singleton, under the name the home screen's component reads it by. */
    public static EmptyStateFactory getInstance() {
        return create();
    }

    public static AreaCentroidCalculator newInstance() {
        return new AreaCentroidCalculator();
    }

    @Override
    public AreaCentroidCalculator get() {
        return newInstance();
    }

    private abstract static class InstanceHolder {
        static final EmptyStateFactory INSTANCE = new EmptyStateFactory();
    }
}
