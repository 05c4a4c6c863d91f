/*
 * Builds the auth dependency graph: a Builder collects a PreferencesHolder, and build returns an
 * implementation that answers getPreference and getLogoutAction. Nothing is cached, so each
 * getPreference call reads the SharedPreferences from the holder and builds a fresh preference
 * through PreferenceStoreFactory. Each getLogoutAction call wraps another fresh preference in a
 * new IsSeenCondition. setAppModule, or its alias preferences, must be called before build.
 */
package app.auth.di;

import dagger.internal.Preconditions;

import app.prefs.PreferencesHolder;

public abstract class SessionComponent {

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private PreferencesHolder appModule;
    private PersistenceRepositoryFactory preferenceModule;

    public Builder setAppModule(PreferencesHolder module) {
      // A null module is rejected here at once, so the failure points at the setter call rather
      // than at build.
      appModule = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder preferences(PreferencesHolder module) {
      return setAppModule(module);
    }

    public AuthDependencies build() {
      // The preference module is created on demand when none was supplied.
      if (preferenceModule == null) {
        preferenceModule = new PersistenceRepositoryFactory();
      }
      // Throws IllegalStateException naming PreferencesHolder when no holder was set.
      Preconditions.checkBuilderRequirement(appModule, PreferencesHolder.class);
      return new SessionComponentImpl(preferenceModule, appModule);
    }

    private Builder() {}
  }

  private static final class SessionComponentImpl implements AuthDependencies {
    private final PersistenceRepositoryFactory preferenceModule;

    private final PreferencesHolder appModule;

    private final SessionComponentImpl selfRef = this;

    SessionComponentImpl(
        PersistenceRepositoryFactory preferenceModuleParam,
        PreferencesHolder appModuleParam) {
      this.preferenceModule = preferenceModuleParam;
      this.appModule = appModuleParam;
    }

    @Override
    public BooleanAction getLogoutAction() {
      return createLogoutAction();
    }

    @Override
    public BoolPreference getPreference() {
      // A null SharedPreferences from the holder throws NullPointerException before the factory is
      // reached.
      return PreferenceStoreFactory.create(
        preferenceModule,
        Preconditions.checkNotNullFromComponent(appModule.getSharedPreferences())
      );
    }

    IsSeenCondition createLogoutAction() {
      return new IsSeenCondition(this.getPreference());
    }
  }
}
