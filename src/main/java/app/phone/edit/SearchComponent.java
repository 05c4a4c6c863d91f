/*
 * Builds an InputViewModelProvider from an AppConfig, a PhoneVerificationModule and an AppGraph,
 * all collected by a fluent builder. Each short-named method forwards to a setter that rejects
 * null, and build throws if any of the three inputs is missing. The resulting component creates a
 * new EditPhoneNumberViewModel on each createViewModel call. It wires in the phone verifier and
 * the challenge repository from the verification module, plus a UserProfileProvider built over the
 * graph's notifications.
 */
package app.phone.edit;

import app.config2.AppConfig;
import app.di3.AppGraph;
import app.network.UserProfileProvider;
import app.marketing.settings.PhoneVerificationModule;
import dagger.internal.Preconditions;

public abstract class SearchComponent {

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AppConfig appConfig;
    private PhoneVerificationModule phoneVerificationModule;
    private AppGraph appGraph;

    private Builder() {
    }

    /**
     * configComponent, appComponent and graphComponent forward to setRepositoryModule, setStore
     * and setService; calling either name again overwrites the field, and the last value wins.
     */
    public Builder configComponent(AppConfig appConfig) {
      return setRepositoryModule(appConfig);
    }

    public Builder appComponent(PhoneVerificationModule phoneVerificationModule) {
      return setStore(phoneVerificationModule);
    }

    public Builder graphComponent(AppGraph appGraph) {
      return setService(appGraph);
    }

    public Builder setRepositoryModule(AppConfig appConfig) {
      // A null argument throws here with NullPointerException, not later in build.
      this.appConfig = Preconditions.checkNotNull(appConfig);
      return this;
    }

    public Builder setStore(PhoneVerificationModule phoneVerificationModule) {
      this.phoneVerificationModule = Preconditions.checkNotNull(phoneVerificationModule);
      return this;
    }

    public Builder setService(AppGraph appGraph) {
      this.appGraph = Preconditions.checkNotNull(appGraph);
      return this;
    }

    public InputViewModelProvider build() {
      // The checks run in field order, so the first missing input throws IllegalStateException
      // naming its class, and nothing is constructed from partial input.
      Preconditions.checkBuilderRequirement(this.appConfig, AppConfig.class);
      Preconditions.checkBuilderRequirement(this.phoneVerificationModule, PhoneVerificationModule.class);
      Preconditions.checkBuilderRequirement(this.appGraph, AppGraph.class);
      return new SearchComponentImpl(
          this.appConfig,
          this.phoneVerificationModule,
          this.appGraph
      );
    }
  }

  private static final class SearchComponentImpl implements InputViewModelProvider {
    private final SearchComponentImpl self;

    private final PhoneVerificationModule phoneVerificationModule;

    private final AppGraph appGraph;

    SearchComponentImpl(
        AppConfig appConfig,
        PhoneVerificationModule phoneVerificationModule,
        AppGraph appGraph
    ) {
      this.self = this;
      this.phoneVerificationModule = phoneVerificationModule;
      this.appGraph = appGraph;
    }


    /**
     * Delegates to createUseCase, so every call returns a distinct view model.
     */
    @Override
    public InputViewModel createViewModel() {
      return createUseCase();
    }

    /**
     * Argument order is verifier, challenge repository, then profile provider. A null coming back
     * from the module makes checkNotNullFromComponent throw instead of passing it on.
     */
    EditPhoneNumberViewModel createUseCase() {
      return new EditPhoneNumberViewModel(
          Preconditions.checkNotNullFromComponent(phoneVerificationModule.getPhoneVerifier()),
          Preconditions.checkNotNullFromComponent(phoneVerificationModule.getChallengeRepository()),
          createRepository()
      );
    }

    UserProfileProvider createRepository() {
      // Each call builds a new UserProfileProvider, and the graph's notifications are checked for
      // null first.
      return new UserProfileProvider(Preconditions.checkNotNullFromComponent(appGraph.getNotifications()));
    }
  }
}
