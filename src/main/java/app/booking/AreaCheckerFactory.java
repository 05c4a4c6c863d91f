/*
 * Dagger factory that hands out the AreaFilter built by DelegateProvider; each get() asks it for a
 * new one.
 */
package app.booking;

import dagger.internal.Preconditions;

public final class AreaCheckerFactory implements dagger.internal.Factory {
    private final DelegateProvider delegateProvider;

    private AreaCheckerFactory(DelegateProvider delegateProvider) {
        this.delegateProvider = delegateProvider;
    }

    public static AreaCheckerFactory create(DelegateProvider delegateProvider) {
        return new AreaCheckerFactory(delegateProvider);
    }

    public static AreaFilter newInstance(DelegateProvider delegateProvider) {
        // checkNotNullFromProvides throws if createDelegate returns null, so a caller never
        // receives a null filter.
        return (AreaFilter) Preconditions.checkNotNullFromProvides(delegateProvider.createDelegate());
    }

    @Override
    public AreaFilter get() {
        return newInstance(delegateProvider);
    }
}
