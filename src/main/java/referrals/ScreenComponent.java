/*
 * Exposes the two referral view models. referralsViewModel and referralsPromptViewModel are
 * default aliases that forward to viewModel and presenter.
 */
package referrals;

import app.referral.ReferralBaseViewModel;

public interface ScreenComponent {
    ReferralsViewModel viewModel();

    ReferralBaseViewModel presenter();

    default ReferralsViewModel referralsViewModel() {
        return viewModel();
    }

    default ReferralBaseViewModel referralsPromptViewModel() {
        return presenter();
    }
}
