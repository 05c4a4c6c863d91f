/*
 * Static bridge that asks PhoneNumberViewModelProvider to create the PhoneVerifyViewModel from a
 * config, terms source, requester, challenge repository and enabled-feature set.
 */
package feature.approval;

import phone.verification.ChallengeRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import verification.PhoneVerificationRequester;
import verification.TermsSource;

import java.util.Optional;
import java.util.Set;

public abstract class StateFactory implements Factory {

    public static PhoneVerifyViewModel create(PhoneNumberViewModelProvider provider,
                                              Optional config,
                                              TermsSource termsSource, PhoneVerificationRequester requester,
                                              ChallengeRepository challengeRepository, Set enabledFeatures) {
        // Arguments reach createViewModel in the same order; a null result throws
        // NullPointerException, so callers always get a view model. The class is abstract, so it
        // is only used through this static method.
        return (PhoneVerifyViewModel)Preconditions.checkNotNullFromProvides(provider.createViewModel(config, termsSource, requester, challengeRepository, enabledFeatures));
    }
}
