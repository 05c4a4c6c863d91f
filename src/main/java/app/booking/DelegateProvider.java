package app.booking;

public final class DelegateProvider {
    /**
     * Returns a new ApiAreaPointMatcher on every call, so no filter instance is shared.
     */
    public final AreaFilter createDelegate() {
        return new ApiAreaPointMatcher();
    }
}
