/*
 * Builds the auth graph from one LogoutCauseSourceProvider. builder() returns a Builder,
 * setAuthModule must be called before build(), and the resulting holder creates a new
 * UserUnauthorizedViewModel on every getComponent() call.
 */
package auth;

public abstract class AuthComponent {

    static public AuthComponent.Builder builder() {
        return new AuthComponent.Builder();
    }

    private final static class AuthComponentImpl implements AuthComponentHolder {

        private final AuthComponentImpl component = this;

        private final LogoutCauseSourceProvider authModule;

        AuthComponentImpl(LogoutCauseSourceProvider s) {
            authModule = s;
        }

        @Override
        public AuthViewModel getComponent() {
            return buildRepository();
        }

        UserUnauthorizedViewModel buildRepository() {
            // The logout cause source is fetched and null-checked each time a view model is built,
            // not once when the component is built.
            return new UserUnauthorizedViewModel(dagger.internal.Preconditions.checkNotNullFromComponent(authModule.getLogoutCauseSource()));
        }
    }

    static public final class Builder {
        private LogoutCauseSourceProvider authModule;

        private Builder() {
        }

        public AuthComponent.Builder setAuthModule(LogoutCauseSourceProvider authModule) {
            // Rejects null immediately, so a bad argument fails here instead of at build().
            this.authModule = dagger.internal.Preconditions.checkNotNull(authModule);
            return this;
        }


        public AuthComponentHolder build() {
            // Handles the case where setAuthModule was never called by throwing
            // IllegalStateException that names the missing type.
            dagger.internal.Preconditions.checkBuilderRequirement(authModule, LogoutCauseSourceProvider.class);
            return new AuthComponentImpl(authModule);
        }
    }

}
