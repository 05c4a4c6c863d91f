package app.booking;

import s10.h_2;

/**
 * Holds the DelegateProvider itself, not a provider wrapper, so every get() asks it for a new
 * filter.
 */
public final class AreaCheckerFactory implements s10.e_2 {
    private final DelegateProvider delegateProvider;

    private AreaCheckerFactory(DelegateProvider delegateProvider) {
        this.delegateProvider = delegateProvider;
    }

    public static AreaCheckerFactory create(DelegateProvider delegateProvider) {
        return new AreaCheckerFactory(delegateProvider);
    }

    public static AreaFilter newInstance(DelegateProvider delegateProvider) {
        return (AreaFilter) h_2.e(delegateProvider.createDelegate());
    }

    @Override
    public AreaFilter get() {
        return newInstance(delegateProvider);
    }
}
