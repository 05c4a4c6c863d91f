/*
 * Dagger component for phone-number approval. A Builder collects four dependency sources plus a
 * PhoneNumberViewModelProvider module, and build returns an ApprovalSubcomponent whose buildState
 * assembles a PhoneVerifyViewModel. All four setters must be called before build, which throws if
 * any is missing; the main module has no setter, so build always creates it with its no-argument
 * constructor. buildState fetches the config, challenge repository, feature set, terms source and
 * verification requester anew on every call, and nothing is cached between calls.
 */
package feature.approval;

import app.config2.AppConfig;
import app.environment.EnvironmentProvider;
import app.network2.PassengerService;
import app.network3.ServiceRegistry;

import app.marketing.settings.DriverData;

import phone.verification.ChallengeRepository;
import phone.verification.PhoneVerifier;

import dagger.internal.Preconditions;

import verification.PhoneVerificationRequesterImpl;
import verification.IokiTermsSource;

import java.util.Optional;
import java.util.Set;

public abstract class ApprovalComponent {

    /**
     * The only way to get a Builder, since its constructor is private.
     */
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {

        private PhoneNumberViewModelProvider mainModule;

        private EnvironmentProvider apiModule;

        private ServiceRegistry storageModule;

        private AppConfig networkModule;

        private DriverData analyticsModule;

         /**
          * Rejects null at once, so a missing value fails at the call site rather than in build; a
          * second call replaces the earlier value.
          */
         public Builder setNetworkDeps(AppConfig networkModule) {
            this.networkModule = (AppConfig) Preconditions.checkNotNull(networkModule);
          return this;
        }

         /**
          * Setter order does not matter; build only checks that all four values are set and throws
          * IllegalStateException naming the class of the first one missing.
          */
         public ApprovalSubcomponent build() {
            if (this.mainModule == null) {
                this.mainModule = new PhoneNumberViewModelProvider();
            }

            Preconditions.checkBuilderRequirement(this.apiModule, EnvironmentProvider.class);
          Preconditions.checkBuilderRequirement(this.storageModule, ServiceRegistry.class);
          Preconditions.checkBuilderRequirement(this.networkModule, AppConfig.class);
          Preconditions.checkBuilderRequirement(this.analyticsModule, DriverData.class);
          return new ApprovalComponentImpl(this.mainModule, this.apiModule, this.storageModule, this.networkModule, this.analyticsModule);
        }

         public Builder setApiDeps(EnvironmentProvider apiModule) {
            this.apiModule = (EnvironmentProvider) Preconditions.checkNotNull(apiModule);
          return this;
        }

         public Builder setStorageDeps(ServiceRegistry storageModule) {
            this.storageModule = (ServiceRegistry) Preconditions.checkNotNull(storageModule);
          return this;
        }

         public Builder setAnalyticsDeps(DriverData analyticsModule) {
            this.analyticsModule = (DriverData) Preconditions.checkNotNull(analyticsModule);
          return this;
        }

         private Builder() {}
   }

    private static final class ApprovalComponentImpl
   implements ApprovalSubcomponent {
      private final ApprovalComponentImpl self = this;

        private final PhoneNumberViewModelProvider mainModule;

        private final EnvironmentProvider apiModule;

        private final ServiceRegistry storageModule;

        private final DriverData analyticsModule;

        private final AppConfig networkModule;


      /**
       * networkModule comes before analyticsModule in the parameters; build passes its values in
       * this same order.
       */
      ApprovalComponentImpl(PhoneNumberViewModelProvider mainModule, EnvironmentProvider apiModule, ServiceRegistry storageModule, AppConfig networkModule, DriverData analyticsModule) {
         this.mainModule = mainModule;
          this.apiModule = apiModule;
          this.storageModule = storageModule;
          this.analyticsModule = analyticsModule;
          this.networkModule = networkModule;
      }


      @Override
      public PhoneVerifyViewModel buildState() {
          // Gathers arguments in the order StateFactory.create expects: the provider module, the
          // optional config from apiModule, a terms source, a verification requester, the
          // challenge repository from analyticsModule and the enabled features from networkModule.
          // A null from any dependency getter throws here.
          return StateFactory.create(this.mainModule, (Optional) Preconditions.checkNotNullFromComponent(this.apiModule.getOptionalConfig()), this.createLoader(), this.createViewModelFactory(), (ChallengeRepository)Preconditions.checkNotNullFromComponent(this.analyticsModule.getChallengeRepository()), (Set)Preconditions.checkNotNullFromComponent(this.networkModule.getEnabledFeatures()));
      }

      /**
       * Wraps the PassengerService from storageModule; a new IokiTermsSource is built on each
       * buildState.
       */
      IokiTermsSource createLoader() {
          return new IokiTermsSource((PassengerService) Preconditions.checkNotNullFromComponent(this.storageModule.getService()));
      }

      /**
       * Builds a requester around the PhoneVerifier from analyticsModule, the same source that
       * supplies the challenge repository.
       */
      PhoneVerificationRequesterImpl createViewModelFactory() {
          return new PhoneVerificationRequesterImpl((PhoneVerifier)Preconditions.checkNotNullFromComponent(this.analyticsModule.getPhoneVerifier()));
      }
   }
}
