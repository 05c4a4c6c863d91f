package app.referral

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModel
import c6.resolveViewModel
import referrals.ReferralsPromptViewModelFactory
import u5.ComposeViewModelHost
import u5.rememberFragmentState
import v1.Modifier

@Composable
fun ReferralsPromptScreen(
    appName: String,
    viewModel: ViewModel = resolveViewModel(
        type = ReferralsPromptViewModel::class,
        factory = ReferralsPromptViewModelFactory(
            appName = appName
        )
    )
) {
    ComposeViewModelHost(
        ReferralsPromptFragment::class.java,
        Modifier,
        rememberFragmentState(),
        Bundle.EMPTY
    ) {
        // The cast throws unless a ReferralsPromptViewModel was passed. The assignment starts the
        // fragment's flow collection.
        it.viewModel = viewModel as ReferralsPromptViewModel
    }
}
