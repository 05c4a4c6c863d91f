package referrals;

import app.referral.ReferralBaseViewModel;

/**
 * AppComponentImpl returns a freshly built object from each method.
 */
public interface ScreenComponent {
    ScreenViewModel viewModel();

    ReferralBaseViewModel presenter();

    default ScreenViewModel referralsViewModel() {
        return viewModel();
    }

    default ReferralBaseViewModel referralsPromptViewModel() {
        return presenter();
    }
}
